package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;

/** The session callback used when the request options name none: ignores every event. */
public final class DefaultSessionStateCallback extends CameraCaptureSession.StateCallback {
    @Override
    public void onConfigured(CameraCaptureSession session) {
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
    }
}
