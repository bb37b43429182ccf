// Stand-in for CameraX internal: the ImageCapture use case of an older camera-core, with the inner types its merged lambdas name.
package app.callbacks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ImageCapture {
    public final Executor mIoExecutor = Executors.newSingleThreadExecutor();
    public final Executor mSequentialIoExecutor = mIoExecutor;

    /** Saves a picture to the given file; with no camera bound here the save fails at once. */
    public void captureToFile(ImageFileOptions options, Executor executor, SaveCallback callback) {
        executor.execute(() -> callback.onError(new ImageCaptureException(4, "Not bound to a valid Camera [" + this + "]", null)));
    }

    public static final class ImageFileOptions {
        public final java.io.File file;

        public ImageFileOptions(java.io.File file) {
            this.file = file;
        }
    }

    public interface SaveCallback {
        void onImageSaved(android.net.Uri uri);

        void onError(ImageCaptureException exception);
    }

    public interface CaptureCallback {
    }

    /** Wraps a save callback as a capture callback; val$e is the wrapped callback. */
    public static class SaveCallbackAdapter implements CaptureCallback {
        public final Object val$e;

        public SaveCallbackAdapter(Object callback) {
            this.val$e = callback;
        }
    }

    /** The captured-image callback that hands a frame to an ImageSaver. */
    public static class SaveImageCallback {
        public final ImageCapture this$0;
        public final ImageFileOptions val$outputFileOptions;
        public final int val$jpegQuality;
        public final Executor val$callbackExecutor;
        public final Object val$savedCallbackWrapper;

        public SaveImageCallback(ImageCapture owner, ImageFileOptions options, int jpegQuality, Executor callbackExecutor, Object savedCallbackWrapper) {
            this.this$0 = owner;
            this.val$outputFileOptions = options;
            this.val$jpegQuality = jpegQuality;
            this.val$callbackExecutor = callbackExecutor;
            this.val$savedCallbackWrapper = savedCallbackWrapper;
        }
    }

    public static class ImageCaptureRequest {
        public final Object mCallback;
        public final Integer mRotationDegrees;
        public final Integer mJpegQuality;

        public ImageCaptureRequest(Object callback, int rotationDegrees, int jpegQuality) {
            this.mCallback = callback;
            this.mRotationDegrees = rotationDegrees;
            this.mJpegQuality = jpegQuality;
        }
    }
}
