/*
 * Image reader wrapper that counts the images handed out and not yet closed, so the underlying
 * reader can be closed only after all of them are. Each acquired image is wrapped in a
 * CloseOnceImageProxy with the shared ProxyReleaseListener, which lowers the count on close and
 * finishes a pending safeClose. Listeners are wrapped so their callbacks see this wrapper, and
 * every delegate call runs under one lock.
 */
package app.callbacks;

import android.view.Surface;

import java.util.concurrent.Executor;

public final class RefCountedSurface implements z.ImageReaderProxy {
    /**
     * Guards refCount, closed and every call to the delegate.
     */
    public final Object lock = new Object();
    /**
     * Number of acquired images still open; a null acquire never raises it.
     */
    public int refCount = 0;
    /**
     * Set only by safeClose; it tells the release listener to close once the count reaches zero.
     */
    public boolean closed = false;
    public final ProxyReleaseListener releaseListener = new ProxyReleaseListener(this);
    public final z.ImageReaderProxy delegate;
    /**
     * Captured at construction and released by close; getSurface asks the delegate again instead
     * of using this field.
     */
    public final Surface surface;

    public RefCountedSurface(z.ImageReaderProxy imageReaderProxy) {
        this.delegate = imageReaderProxy;
        this.surface = imageReaderProxy.getSurface();
    }

    @Override
    public Surface getSurface() {
        Surface surface;
        synchronized (this.lock) {
            surface = this.delegate.getSurface();
        }
        return surface;
    }

    @Override
    public ImageProxy acquireLatestImage() {
        ForwardingImageProxy forwardingImageProxy;
        synchronized (this.lock) {
            ImageProxy image = this.delegate.acquireLatestImage();
            if (image != null) {
                // Counted before wrapping, so the close listener's decrement always pairs with
                // this increment.
                this.refCount++;
                forwardingImageProxy = new CloseOnceImageProxy(image);
                ProxyReleaseListener proxyReleaseListener = this.releaseListener;
                synchronized (forwardingImageProxy) {
                    forwardingImageProxy.mOnImageCloseListeners.add(proxyReleaseListener);
                }
            } else {
                forwardingImageProxy = null;
            }
        }
        return forwardingImageProxy;
    }

    @Override
    public int getImageFormat() {
        int imageFormat;
        synchronized (this.lock) {
            imageFormat = this.delegate.getImageFormat();
        }
        return imageFormat;
    }

    @Override
    public void close() {
        synchronized (this.lock) {
            Surface surface = this.surface;
            if (surface != null) {
                surface.release();
            }
            this.delegate.close();
        }
    }

    @Override
    public void clearOnImageAvailableListener() {
        synchronized (this.lock) {
            this.delegate.clearOnImageAvailableListener();
        }
    }

    // Marks this reader as closed; the actual close happens once no acquired image is left open.
    public void safeClose() {
        synchronized (this.lock) {
            // Clearing the listener stops new image callbacks while waiting. With one image still
            // open, the close waits until that image is closed.
            this.closed = true;
            this.delegate.clearOnImageAvailableListener();
            if (this.refCount == 0) {
                close();
            }
        }
    }

    @Override
    public int getMaxImages() {
        int maxImages;
        synchronized (this.lock) {
            maxImages = this.delegate.getMaxImages();
        }
        return maxImages;
    }

    @Override
    public void setOnImageAvailableListener(z.ImageReaderProxy.OnImageAvailableListener onImageAvailableListener, Executor executor) {
        synchronized (this.lock) {
            // The wrapper passes this object to the listener, so images the listener acquires are
            // counted.
            this.delegate.setOnImageAvailableListener(new ForwardingSurfaceListener(this, onImageAvailableListener), executor);
        }
    }

    @Override
    public int getHeight() {
        int height;
        synchronized (this.lock) {
            height = this.delegate.getHeight();
        }
        return height;
    }

    @Override
    public int getWidth() {
        int width;
        synchronized (this.lock) {
            width = this.delegate.getWidth();
        }
        return width;
    }

    @Override
    public ImageProxy acquireNextImage() {
        ForwardingImageProxy forwardingImageProxy;
        synchronized (this.lock) {
            // Counts and wraps the image the same way as acquireLatestImage.
            ImageProxy image = this.delegate.acquireNextImage();
            if (image != null) {
                this.refCount++;
                forwardingImageProxy = new CloseOnceImageProxy(image);
                ProxyReleaseListener proxyReleaseListener = this.releaseListener;
                synchronized (forwardingImageProxy) {
                    forwardingImageProxy.mOnImageCloseListeners.add(proxyReleaseListener);
                }
            } else {
                forwardingImageProxy = null;
            }
        }
        return forwardingImageProxy;
    }
}
