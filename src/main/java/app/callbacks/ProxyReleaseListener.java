/*
 * Close listener that releases one reference on its RefCountedSurface for each image closed.
 */
package app.callbacks;

public final class ProxyReleaseListener implements ForwardingImageProxy.OnImageCloseListener {
    public final RefCountedSurface owner;

    public ProxyReleaseListener(RefCountedSurface refCountedSurface) {
        this.owner = refCountedSurface;
    }

    @Override
    public void onImageClosed(ImageProxy imageProxy) {
        RefCountedSurface refCountedSurface = this.owner;
        synchronized (refCountedSurface.lock) {
            refCountedSurface.refCount--;
            // Finishes a deferred safeClose: with two images open at safeClose, the second close
            // brings the count to 0 and closes the reader.
            if (refCountedSurface.closed && refCountedSurface.refCount == 0) {
                refCountedSurface.close();
            }
        }
    }
}
