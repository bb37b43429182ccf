// Stand-in for CameraX internal CameraCaptureCallback (same as camera.CaptureCallbackBase), under the
// event names these callers override.
package cameraimpl;

import camera.CaptureCallbackBase;
import camera.CaptureResultInfo;
import failures.CaptureFailure;

public abstract class CaptureEventCallback extends CaptureCallbackBase {
    public void onCameraClosed() {
    }

    public void onCaptureResult(CaptureResultInfo result) {
    }

    public void onError(CaptureFailure failure) {
    }

    @Override
    public void onCaptureCancelled() {
        onCameraClosed();
    }

    @Override
    public void onCaptureCompleted(CaptureResultInfo result) {
        onCaptureResult(result);
    }

    @Override
    public void onCaptureFailed(CaptureFailure failure) {
        onError(failure);
    }
}
