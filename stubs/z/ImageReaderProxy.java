// Stand-in for CameraX internal: the image-reader interface that image consumers read frames from.
package z;

import android.view.Surface;

import java.util.concurrent.Executor;

import app.callbacks.ImageProxy;

public interface ImageReaderProxy {
    interface OnImageAvailableListener {
        void onImageAvailable(ImageReaderProxy reader);
    }

    Surface getSurface();

    ImageProxy acquireLatestImage();

    ImageProxy acquireNextImage();

    int getImageFormat();

    void close();

    void clearOnImageAvailableListener();

    int getMaxImages();

    void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor);

    int getHeight();

    int getWidth();
}
