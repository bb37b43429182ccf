// Stand-in for CameraX internal: an ImageProxy that forwards to a wrapped image and tells its close listeners when it is closed.
package app.callbacks;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.Set;

public abstract class ForwardingImageProxy implements ImageProxy {
    public interface OnImageCloseListener {
        void onImageClosed(ImageProxy image);
    }

    public final ImageProxy mImage;
    public final Set<OnImageCloseListener> mOnImageCloseListeners = new HashSet<>();

    protected ForwardingImageProxy(ImageProxy image) {
        this.mImage = image;
    }

    @Override
    public void close() {
        // CameraX calls the wrapped close directly, passing any exception unchanged; here it is
        // wrapped in IllegalStateException and no listener is told.
        try {
            mImage.close();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Set<OnImageCloseListener> listeners;
        synchronized (this) {
            listeners = new HashSet<>(mOnImageCloseListeners);
        }
        for (OnImageCloseListener listener : listeners) {
            listener.onImageClosed(this);
        }
    }

    @Override
    public Plane[] getPlanes() {
        return mImage.getPlanes();
    }

    @Override
    public int getFormat() {
        return mImage.getFormat();
    }

    @Override
    public int getHeight() {
        return mImage.getHeight();
    }

    @Override
    public int getWidth() {
        return mImage.getWidth();
    }

    @Override
    public ImageInfo getImageInfo() {
        return mImage.getImageInfo();
    }

    @Override
    public Rect getCropRect() {
        return mImage.getCropRect();
    }
}
