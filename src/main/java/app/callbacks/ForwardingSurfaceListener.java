/*
 * Image-available listener that hands the wrapped listener the owning RefCountedSurface instead of
 * the raw reader that fired.
 */
package app.callbacks;

public final class ForwardingSurfaceListener implements z.ImageReaderProxy.OnImageAvailableListener {
    public final RefCountedSurface owner;
    public final z.ImageReaderProxy.OnImageAvailableListener listener;

    public ForwardingSurfaceListener(RefCountedSurface refCountedSurface, z.ImageReaderProxy.OnImageAvailableListener onImageAvailableListener) {
        this.owner = refCountedSurface;
        this.listener = onImageAvailableListener;
    }

    @Override
    public void onImageAvailable(z.ImageReaderProxy imageReaderProxy) {
        RefCountedSurface refCountedSurface = this.owner;
        // This way, images acquired inside the callback go through the owner and are counted.
        this.listener.onImageAvailable(refCountedSurface);
    }
}
