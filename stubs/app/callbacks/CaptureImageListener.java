// Stand-in for CameraX internal: hands the next captured image to the picture's completer (or closes it when the picture is already done).
package app.callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class CaptureImageListener implements z.ImageReaderProxy.OnImageAvailableListener {
    public final CallbackToFutureAdapter.Completer completer;

    public CaptureImageListener(CallbackToFutureAdapter.Completer completer) {
        this.completer = completer;
    }

    @Override
    public void onImageAvailable(z.ImageReaderProxy reader) {
        ImageProxy image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        if (!completer.set(image)) {
            try {
                image.close();
            } catch (Exception ignored) {
            }
        }
    }
}
