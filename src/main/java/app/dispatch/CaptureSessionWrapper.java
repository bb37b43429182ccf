package app.dispatch;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;

import com.google.common.util.concurrent.ListenableFuture;
import core.SessionSurface;
import params.SessionConfigCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds one session processor chosen by the Builder.
 */
public final class CaptureSessionWrapper {
    public final SessionProcessor processor;

    public CaptureSessionWrapper(BaseCaptureSession processor) {
        this.processor = processor;
    }

    public interface SessionProcessor {

        ListenableFuture<Void> openSession(CameraDevice cameraDevice,
                SessionConfigCompat config,
                List<SessionSurface> surfacesToClose);

        ListenableFuture createSession(ArrayList sessionConfigOutputs);

        boolean stop();
    }

    public static final class Builder {

        public final SessionRepository sessionState;
        public final Executor executor;
        public final ScheduledExecutorService scheduler;
        public final Handler handler;
        public final HashSet includedSessionTasks = new HashSet<>();

        public Builder(Executor executor, ScheduledExecutorService scheduler, Handler handler, SessionRepository configState,
                int hardwareLevel) {
            this.executor = executor;
            this.scheduler = scheduler;
            this.handler = handler;
            this.sessionState = configState;

            // Both extra tasks are added only for hardware level 2. Any other level leaves the set
            // empty.
            if (hardwareLevel == 2) {
                includedSessionTasks.add("deferrableSurface_close");
            }
            if (hardwareLevel == 2) {
                includedSessionTasks.add("wait_for_request");
            }
        }

        public CaptureSessionWrapper build() {
            // An empty task set gives the plain BaseCaptureSession. Any included task switches to
            // CompatCaptureSession, which receives the task names.
            if (this.includedSessionTasks.isEmpty()) {
                return new CaptureSessionWrapper(
                        new BaseCaptureSession(sessionState, executor, scheduler, handler));
            } else {
                return new CaptureSessionWrapper(
                        new CompatCaptureSession(includedSessionTasks, sessionState, executor, scheduler,
                                handler));
            }
        }

    }
}
