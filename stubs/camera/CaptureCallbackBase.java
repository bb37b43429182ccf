// Stand-in for CameraX internal CameraCaptureCallback: told how each capture request ends.
package camera;

import failures.CaptureFailure;

public abstract class CaptureCallbackBase {
    public void onCaptureCancelled() {
    }

    public void onCaptureCompleted(CaptureResultInfo result) {
    }

    public void onCaptureFailed(CaptureFailure failure) {
    }
}
