// Stand-in for Camera2 compat internal: capture-session callbacks handed to the wrapped callback on a handler (at once with none).
package app.dispatch2;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;

public final class SessionCallbacks {
    private SessionCallbacks() {}

    public static final class Wrapper extends SessionCompat.StateCallbackWrapper {
        public Wrapper(CameraCaptureSession.StateCallback callback, Handler handler) {
            super(handler == null ? Runnable::run : handler::post, callback);
        }
    }
}
