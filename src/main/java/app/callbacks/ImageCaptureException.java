/*
 * Checked exception carrying a capture error code along with its message and cause.
 */
package app.callbacks;

public final class ImageCaptureException extends Exception {
    public final int errorCode;

    public ImageCaptureException(int i, String str, Throwable th) {
        super(str, th);
        this.errorCode = i;
    }
}
