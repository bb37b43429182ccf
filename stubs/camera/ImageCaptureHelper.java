// Stand-in for CameraX internal CaptureNode image hand-off: pairs each incoming image with the pending
// capture's info and hands the bundle to its sink.
package camera;

import app.callbacks.ImageInfo;

public final class ImageCaptureHelper {
    /** Receives the bundles of captured images. */
    public interface ImageSink {
        void onImagesReady(ImageBundle bundle);
    }

    /** The capture the next image belongs to; null when none is pending. */
    public ImageInfo pendingCapture;
    public final ImageSink imageSink;

    public ImageCaptureHelper(ImageSink imageSink) {
        this.imageSink = imageSink;
    }
}
