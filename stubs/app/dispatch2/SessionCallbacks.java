// Stand-in for Camera2 compat internal: capture-session callbacks handed to the wrapped callback on a handler.
package app.dispatch2;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;

public final class SessionCallbacks {
    private SessionCallbacks() {}

    public static final class Wrapper extends CameraCaptureSession.StateCallback {
        public final CameraCaptureSession.StateCallback callback;
        public final Handler handler;

        public Wrapper(CameraCaptureSession.StateCallback callback, Handler handler) {
            this.callback = callback;
            this.handler = handler;
        }

        private void post(Runnable event) {
            if (handler != null) {
                handler.post(event);
            } else {
                event.run();
            }
        }

        @Override
        public void onConfigured(CameraCaptureSession session) {
            post(() -> callback.onConfigured(session));
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            post(() -> callback.onConfigureFailed(session));
        }

        @Override
        public void onReady(CameraCaptureSession session) {
            post(() -> callback.onReady(session));
        }

        @Override
        public void onActive(CameraCaptureSession session) {
            post(() -> callback.onActive(session));
        }

        @Override
        public void onClosed(CameraCaptureSession session) {
            post(() -> callback.onClosed(session));
        }
    }
}
