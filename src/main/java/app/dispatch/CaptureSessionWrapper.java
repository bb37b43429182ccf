/*
 * Chooses which capture-session processor a wrapper holds. The Builder collects named session
 * tasks from the hardware level. build wraps SyncCaptureSessionImpl when that set is empty and
 * CameraSession with the set otherwise. The wrapper only holds the processor, which opens a
 * session, creates one from outputs, and stops.
 */
package app.dispatch;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;

import com.google.common.util.concurrent.ListenableFuture;
import camera.OutputSurface;
import params.SessionConfigCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class CaptureSessionWrapper {
    public final SessionProcessor processor;

    public CaptureSessionWrapper(SyncCaptureSessionImpl processor) {
        this.processor = processor;
    }

    public interface SessionProcessor {

        ListenableFuture<Void> openSession(CameraDevice cameraDevice,
                SessionConfigCompat config,
                List<OutputSurface> surfacesToClose);

        ListenableFuture createSession(ArrayList sessionConfigOutputs);

        boolean stop();
    }

    public static final class Builder {

        public final CaptureSessionRepository sessionState;
        public final Executor executor;
        public final ScheduledExecutorService scheduler;
        public final Handler handler;
        /**
         * Task names passed to CameraSession. They are added only in the constructor, so the set
         * is fixed before build.
         */
        public final HashSet includedSessionTasks = new HashSet<>();

        public Builder(Executor executor, ScheduledExecutorService scheduler, Handler handler, CaptureSessionRepository configState,
                int hardwareLevel) {
            this.executor = executor;
            this.scheduler = scheduler;
            this.handler = handler;
            this.sessionState = configState;

            // Only hardware level 2 adds tasks, and it adds both of them. Any other level, say 1,
            // leaves the set empty, and build then picks SyncCaptureSessionImpl.
            if (hardwareLevel == 2) {
                includedSessionTasks.add("deferrableSurface_close");
            }
            if (hardwareLevel == 2) {
                includedSessionTasks.add("wait_for_request");
            }
        }

        public CaptureSessionWrapper build() {
            // An empty task set gives the plain SyncCaptureSessionImpl. Any included task switches to
            // CameraSession, which receives the task names.
            if (this.includedSessionTasks.isEmpty()) {
                return new CaptureSessionWrapper(
                        new SyncCaptureSessionImpl(sessionState, executor, scheduler, handler));
            } else {
                return new CaptureSessionWrapper(
                        new CameraSession(includedSessionTasks, sessionState, executor, scheduler,
                                handler));
            }
        }

    }
}
