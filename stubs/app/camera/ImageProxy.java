// Stand-in for CameraX internal: an image-reader proxy as the merged acquire callback names it; acquireImage hands out the next image.
package app.camera;

public interface ImageProxy {
    interface OnImageAvailableListener {
        void onImageAvailable(ImageProxy imageProxy);
    }

    AutoCloseable acquireImage();
}
