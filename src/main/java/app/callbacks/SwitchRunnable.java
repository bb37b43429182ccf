/*
 * Runnable carrying four untyped arguments and an opcode that picks one of two jobs. Opcode 0
 * treats them as an image capture, file options, executor and save callback, and hands them to
 * captureToFile. Any other opcode treats them as a scheduler, payload, callback and event record:
 * it looks up the payload's backend by name, decorates the event, submits work to the scheduler's
 * executor and reports the outcome to the callback.
 */
package app.callbacks;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.tasks.IndexedRunnable;
import app.transport.backend.TransportBackend;
import app.transport.callback.ScheduleCallback;
import app.transport.scheduling.EventScheduler;
import events.EventRecord;

public final class SwitchRunnable implements Runnable {
    public final int opcode;
    public final Object arg0, arg1, arg2, arg3;

    public SwitchRunnable(Object a0, Object a1, Object a2, Object a3, int opcode) {
        this.opcode = opcode;
        this.arg0 = a0;
        this.arg1 = a1;
        this.arg2 = a2;
        this.arg3 = a3;
    }

    @Override
    public final void run() {
        // Arguments are cast only inside the chosen branch, so a wrong combination fails with
        // ClassCastException when run, not when constructed.
        switch (opcode) {
            case 0: {
                final ImageCapture imageCapture = (ImageCapture) arg0;
                final ImageCapture.ImageFileOptions imageFileOptions = (ImageCapture.ImageFileOptions) arg1;
                final Executor mainExecutor = (Executor) arg2;
                final ImageCapture.SaveCallback saveCallback = (ImageCapture.SaveCallback) arg3;
                imageCapture.captureToFile(imageFileOptions, mainExecutor, saveCallback);
                return;
            }

            default: {
                final EventScheduler scheduler = (EventScheduler) arg0;
                final m8.j_2 payload = (m8.j_2) arg1;
                final ScheduleCallback callback = (ScheduleCallback) arg2;
                final EventRecord event = (EventRecord) arg3;
                final Logger logger = EventScheduler.LOG;
                try {
                    // A missing backend is not thrown: it is logged, and the callback receives an
                    // IllegalArgumentException naming the backend.
                    final TransportBackend backend = scheduler.backendRegistry.get(payload.getBackendName());
                    if (backend == null) {
                        final String format = String.format("Transport backend '%s' is not registered", payload.getBackendName());
                        logger.warning(format);
                        callback.onScheduled(new IllegalArgumentException(format));
                    }
                    else {
                        final EventRecord decorated = backend.decorate(event);
                        scheduler.workExecutor.submit(new IndexedRunnable(scheduler, payload, decorated, 4));
                        // Success is reported right after submission; the submitted work may not
                        // have run yet.
                        callback.onScheduled(null);
                    }
                }
                catch (Exception ex) {
                    logger.warning("Error scheduling event " + ex.getMessage());
                    callback.onScheduled(ex);
                }
                return;
            }
        }
    }
}
