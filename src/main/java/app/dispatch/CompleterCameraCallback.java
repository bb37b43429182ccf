/*
 * Maps capture events onto a future of CaptureResultInfo. A result completes it with that result,
 * while a closed camera or a capture error fails it with ControlException or FailedException. A
 * null completer makes every event a no-op.
 */
package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.callbacks.Controllable;
import cameraimpl.CaptureErrors;
import cameraimpl.CaptureEventCallback;
import camera.CaptureResultInfo;
import failures.CaptureFailure;

public final class CompleterCameraCallback extends CaptureEventCallback {
    public final CallbackToFutureAdapter.Completer<CaptureResultInfo> completer;

    public CompleterCameraCallback(CallbackToFutureAdapter.Completer<CaptureResultInfo> completer) {
        this.completer = completer;
    }

    @Override
    public final void onCameraClosed() {
        CallbackToFutureAdapter.Completer<CaptureResultInfo> completer = this.completer;
        if (completer != null) {
            // A Completer ignores completions after its first, so only the earliest of these three
            // events decides the future.
            completer.setException(new Controllable.ControlException("Camera is closed"));
        }
    }

    @Override
    public final void onCaptureResult(CaptureResultInfo result) {
        CallbackToFutureAdapter.Completer<CaptureResultInfo> completer = this.completer;
        if (completer != null) {
            completer.set(result);
        }
    }

    @Override
    public final void onError(CaptureFailure failure) {
        CallbackToFutureAdapter.Completer<CaptureResultInfo> completer = this.completer;
        if (completer != null) {
            completer.setException(new CaptureErrors.FailedException());
        }
    }
}
