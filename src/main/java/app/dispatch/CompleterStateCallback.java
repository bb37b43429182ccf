/*
 * Maps capture events onto a Void future. Any capture result completes it, while a closed camera
 * fails it with ControlException("Camera is closed") and a capture error fails it with
 * FailedException. With a null completer each event does nothing.
 */
package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.callbacks.Controllable;
import cameraimpl.CaptureErrors;
import cameraimpl.CaptureEventCallback;
import camera.CaptureResultInfo;
import failures.CaptureFailure;

public final class CompleterStateCallback extends CaptureEventCallback {
    public final CallbackToFutureAdapter.Completer<Void> completer;

    public CompleterStateCallback(CallbackToFutureAdapter.Completer<Void> completer) {
        this.completer = completer;
    }

    @Override
    public final void onCameraClosed() {
        CallbackToFutureAdapter.Completer<Void> completer = this.completer;
        if (completer != null) {
            completer.setException(new Controllable.ControlException("Camera is closed"));
        }
    }

    @Override
    public final void onCaptureResult(CaptureResultInfo result) {
        CallbackToFutureAdapter.Completer<Void> completer = this.completer;
        if (completer != null) {
            // Only the arrival of a result matters here; its contents are never read.
            completer.set(null);
        }
    }

    @Override
    public final void onError(CaptureFailure failure) {
        CallbackToFutureAdapter.Completer<Void> completer = this.completer;
        if (completer != null) {
            completer.setException(new CaptureErrors.FailedException());
        }
    }
}
