// Stand-in for Camera2 compat internal CameraCaptureSessionCompat: hands capture-session callbacks to
// the wrapped callback on the given executor.
package app.dispatch2;

import android.hardware.camera2.CameraCaptureSession;

import java.util.concurrent.Executor;

import app.dispatch.TaskRunner;

public final class SessionCompat {
    private SessionCompat() {}

    /**
     * Unlike the compat library's wrapper, this stub does not forward onSurfacePrepared, so that
     * event falls to the empty framework default and never reaches the wrapped callback.
     */
    public static class StateCallbackWrapper extends CameraCaptureSession.StateCallback {
        public final Executor executor;
        public final CameraCaptureSession.StateCallback callback;

        public StateCallbackWrapper(Executor executor, CameraCaptureSession.StateCallback callback) {
            this.executor = executor;
            this.callback = callback;
        }

        @Override
        public void onConfigured(CameraCaptureSession session) {
            executor.execute(() -> callback.onConfigured(session));
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            executor.execute(() -> callback.onConfigureFailed(session));
        }

        @Override
        public void onReady(CameraCaptureSession session) {
            executor.execute(new TaskRunner(1, this, session));
        }

        @Override
        public void onActive(CameraCaptureSession session) {
            executor.execute(new app.dispatch.RunnableDispatcher(1, this, session));
        }

        @Override
        public void onCaptureQueueEmpty(CameraCaptureSession session) {
            executor.execute(new app.dispatch.ActionRunnable(1, this, session));
        }

        @Override
        public void onClosed(CameraCaptureSession session) {
            executor.execute(new app.dispatch.MultiTaskRunnable(1, this, session));
        }
    }
}
