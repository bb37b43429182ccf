/*
 * Turns one image-available notification into the result of a future. It acquires an image from
 * the proxy and completes the held completer with it, or with an IllegalStateException when the
 * proxy returns null or acquisition throws one.
 */
package app.callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ImageAcquireCallback implements app.camera.ImageProxy.OnImageAvailableListener {
    public final CallbackToFutureAdapter.Completer completer;

    public ImageAcquireCallback(CallbackToFutureAdapter.Completer completer) {
        this.completer = completer;
    }

    @Override // app.camera.ImageProxy.OnImageAvailableListener
    public void onImageAvailable(app.camera.ImageProxy imageProxy) {
        try {
            CallbackToFutureAdapter.Completer completer = this.completer;
            try {
                AutoCloseable image = imageProxy.acquireImage();
                if (image != null) {
                    // set returns false if the future already completed or was cancelled; the
                    // image is then closed here, since no caller will receive it.
                    if (!completer.set(image)) {
                        image.close();
                    }
                } else {
                    completer.setException(new IllegalStateException("Unable to acquire image"));
                }
            } catch (IllegalStateException e) {
                // Only IllegalStateException is caught here; other throwables reach the outer
                // handler.
                completer.setException(e);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions (such as from close()) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
