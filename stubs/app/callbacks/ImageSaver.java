// Stand-in for CameraX internal: ImageSaver, which writes a captured frame to the requested file.
package app.callbacks;

import java.util.concurrent.Executor;

public class ImageSaver implements Runnable {
    public enum SaveError {
        FILE_IO_FAILED, ENCODE_FAILED, UNKNOWN
    }

    public final ImageProxy image;
    public final ImageCapture.ImageFileOptions options;
    public final int rotationDegrees;
    public final int jpegQuality;
    public final Executor callbackExecutor;
    public final Executor sequentialIoExecutor;
    public final Object callback;

    public ImageSaver(ImageProxy image, ImageCapture.ImageFileOptions options, int rotationDegrees, int jpegQuality, Executor callbackExecutor, Executor sequentialIoExecutor, Object callback) {
        this.image = image;
        this.options = options;
        this.rotationDegrees = rotationDegrees;
        this.jpegQuality = jpegQuality;
        this.callbackExecutor = callbackExecutor;
        this.sequentialIoExecutor = sequentialIoExecutor;
        this.callback = callback;
    }

    /** No JPEG encoder runs here: the frame is released and the failure reported. */
    @Override
    public void run() {
        // CameraX's ImageSaver writes the frame to the requested output as JPEG; this stub never
        // writes a file or reports success.
        try {
            image.close();
        } catch (Exception ignored) {
        }
        notifyError(SaveError.ENCODE_FAILED, "No encoder for this image", null);
    }

    public void notifyError(SaveError error, String message, Throwable cause) {
        callbackExecutor.execute(new CaptureActionRunnable(callback, error, message, cause, 0));
    }
}
