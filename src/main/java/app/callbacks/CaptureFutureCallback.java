/*
 * Callback for a still-capture future that unlocks the ImageCapture flash mode on either outcome
 * and passes failures on to the completer.
 */
package app.callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureFutureCallback implements androidx.camera.core.impl.utils.futures.FutureCallback {
    public final ImageCapture imageCapture;
    public final CallbackToFutureAdapter.Completer completer;

    public CaptureFutureCallback(ImageCapture imageCapture, CallbackToFutureAdapter.Completer completer) {
        this.imageCapture = imageCapture;
        this.completer = completer;
    }

    @Override
    public void onFailure(Throwable th) {
        this.imageCapture.unlockFlashMode();
        this.completer.setException(th);
    }

    /**
     * Success only unlocks the flash; the completer is not completed here.
     */
    @Override
    public void onSuccess(Object obj) {
        this.imageCapture.unlockFlashMode();
    }
}
