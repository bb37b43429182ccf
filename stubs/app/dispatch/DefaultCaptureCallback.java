// Stand-in for CameraX internal Camera2CaptureCallbacks.NoOpSessionCaptureCallback: ignores every event.
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;

public final class DefaultCaptureCallback extends CameraCaptureSession.CaptureCallback {
}
