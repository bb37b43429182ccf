// Stand-in for CameraX internal CaptureCallbackContainer: a Camera2 capture callback carried as a
// CameraX capture callback.
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;

import camera.CaptureCallbackBase;

public final class CaptureCallbackAdapter extends CaptureCallbackBase {
    public final CameraCaptureSession.CaptureCallback captureCallback;

    public CaptureCallbackAdapter(CameraCaptureSession.CaptureCallback captureCallback) {
        if (captureCallback == null) {
            throw new NullPointerException("captureCallback is null");
        }
        this.captureCallback = captureCallback;
    }
}
