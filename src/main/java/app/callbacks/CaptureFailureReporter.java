/*
 * Runnable that, when run, wraps an error code, message and cause in an ImageCaptureException and
 * logs the exception's message as a failed photo capture.
 */
package app.callbacks;

import com.obmeren.qrcode.main.ui.activity.FindByPicActivity;

public final class CaptureFailureReporter implements Runnable {
    public final ImageCapture.ImageCaptureRequest request;
    public final int errorCode;
    public final String message;
    public final Throwable cause;

    public CaptureFailureReporter(ImageCapture.ImageCaptureRequest request, int i, String str, Throwable th) {
        this.request = request;
        this.errorCode = i;
        this.message = str;
        this.cause = th;
    }

    @Override
    public void run() {
        // The exception joins the message with its cause, though only getMessage is logged.
        ImageCaptureException imageCaptureException = new ImageCaptureException(this.errorCode, this.message, this.cause);
        FindByPicActivity.LOG.error("Photo capture failed: " + imageCaptureException.getMessage(), null);
    }
}
