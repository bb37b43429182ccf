// Stand-in for CameraX internal: a deferrable surface backed by an ImageReader, released once under its lock.
package app.callbacks;

import android.media.ImageReader;
import android.view.Surface;

public class ImageReaderSurface {
    public interface CloseListener {
        void onClosed();
    }

    public final Object lock = new Object();
    public boolean released;
    public final ImageReader imageReader;
    public final Surface surface;
    public final CloseListener closeListener;

    /** Takes one image from the reader and closes it; no consumer reads the frames here. */
    public void handleImage(cameraimpl.ImageProxy image) {
    }

    public ImageReaderSurface(ImageReader imageReader, CloseListener closeListener) {
        this.imageReader = imageReader;
        this.surface = imageReader.getSurface();
        this.closeListener = closeListener;
    }
}
