// Stand-in for CameraX internal: the ImageCapture use case of an older camera-core, with the inner types its merged lambdas name.
package app.callbacks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ImageCapture {
    public final Executor mIoExecutor = Executors.newSingleThreadExecutor();
    public final Executor mSequentialIoExecutor = mIoExecutor;
    public final java.util.concurrent.atomic.AtomicReference<Integer> mLockedFlashMode = new java.util.concurrent.atomic.AtomicReference<>();

    /** The reader of the processed frames and the tag key its frames carry. */
    public static class ProcessingReader {
        public String mTagBundleKey;
        public z.CaptureBundle captureBundle;

        public void setCaptureBundle(z.CaptureBundle bundle) {
            this.captureBundle = bundle;
        }
    }

    /** The session config builder; only its capture callbacks are read. */
    public static class SessionConfigBuilder {
        public final java.util.List<Object> mSingleCameraCaptureCallbacks = new java.util.ArrayList<>();
    }

    public z.ImageReaderProxy mImageReader;
    public ProcessingReader mProcessingImageReader;
    public Object mCaptureProcessor;
    public int mMaxCaptureStages = 1;
    public z.CaptureConfig mCaptureConfig = new z.CaptureConfig.Builder().build();
    public final SessionConfigBuilder mSessionConfigBuilder = new SessionConfigBuilder();
    public Object mDeferrableSurface;
    public Object mMetadataMatchingCaptureCallback;
    public final Object mCameraLock = new Object();
    public z.CameraInternal mCamera;
    public int mCaptureMode = 1;
    public int mFlashType;
    public int flashMode = 2;
    public final Executor mExecutor = mIoExecutor;

    public int getFlashMode() {
        return flashMode;
    }

    /** The bundle to capture with: the given default unless one was configured. */
    public z.CaptureBundle getCaptureBundle(z.CaptureBundle defaultBundle) {
        return defaultBundle;
    }

    /** Releases the flash mode held for a capture. */
    public void unlockFlashMode() {
        synchronized (mLockedFlashMode) {
            mLockedFlashMode.set(null);
        }
    }

    /** The default configuration of the use case. */
    public static final class ConfigDefaults {
        public final int captureMode = 1;
        public final int flashMode = 2;
    }

    public static final ConfigDefaults DEFAULTS = new ConfigDefaults();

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
