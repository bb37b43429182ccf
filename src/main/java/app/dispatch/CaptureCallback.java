/*
 * Turns the events of one capture request into the result of a CallbackToFutureAdapter future.
 * Completion sets the future to null. Cancellation and failure fail it with ImageCaptureException,
 * each with its own code and message.
 */
package app.dispatch;

import camera.CaptureCallbackBase;
import camera.CaptureResultInfo;
import app.callbacks.ImageCaptureException;
import failures.CaptureFailure;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureCallback extends CaptureCallbackBase {
    public final CallbackToFutureAdapter.Completer completer;

    public CaptureCallback(CallbackToFutureAdapter.Completer completer) {
        this.completer = completer;
    }

    @Override
    public final void onCaptureCancelled() {
        String msg = "Capture request is cancelled because camera is closed";
        ImageCaptureException error = new ImageCaptureException(3, msg, null);
        completer.setException(error);
    }

    @Override
    public final void onCaptureCompleted(CaptureResultInfo result) {
        completer.set(null);
    }

    @Override
    public final void onCaptureFailed(CaptureFailure failure) {
        failure.getClass();
        // The reason text comes from a fixed argument, not from the failure object, so every
        // failure gets the same message.
        String reason = android.support.v4.media.session.a_2.m(1);
        String msg = "Capture request failed with reason ".concat(reason);
        ImageCaptureException error = new ImageCaptureException(2, msg, null);
        completer.setException(error);
    }
}
