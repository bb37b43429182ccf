// Stand-in for Camera2 internal SynchronizedCaptureSessionImpl: a capture session with the device
// workarounds named in enabledFeatures, and work deferred until it is ready.
package app.dispatch;

import android.os.Handler;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class CameraSession extends SyncCaptureSessionImpl {
    public final Set<String> enabledFeatures;
    private Runnable deferred;
    /** Told once the session starts streaming. */
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer startStreamingCompleter;

    public CameraSession(HashSet<String> enabledFeatures, CaptureSessionRepository repository, Executor executor, ScheduledExecutorService scheduler, Handler handler) {
        super(repository, executor, scheduler, handler);
        this.enabledFeatures = enabledFeatures;
    }

    public synchronized void defer(Runnable work) {
        deferred = work;
    }

    /** Opens a capture session on the device; there is no camera device here, so it fails. */
    public static com.google.common.util.concurrent.ListenableFuture openCaptureSession(CameraSession session, android.hardware.camera2.CameraDevice device,
            core.ProcessorConfigHolder config, java.util.List surfaces) {
        return androidx.camera.core.impl.utils.futures.Futures.immediateFailedFuture(
                new IllegalStateException("No camera device to open a capture session on"));
    }

    /** Runs the deferred work once, if any. */
    public static void runDeferred(CameraSession session) {
        Runnable work;
        synchronized (session) {
            work = session.deferred;
            session.deferred = null;
        }
        if (work != null) {
            work.run();
        }
    }
}
