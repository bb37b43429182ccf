/*
 * Image proxy wrapper whose close reaches the wrapped image at most once.
 */
package app.callbacks;

public final class CloseOnceImageProxy extends ForwardingImageProxy {
    public boolean mClosed = false;

    public CloseOnceImageProxy(ImageProxy imageProxy) {
        super(imageProxy);
    }

    @Override
    public synchronized void close() {
        // The flag is checked under the lock, so concurrent calls cannot both pass it.
        if (!mClosed) {
            mClosed = true;
            super.close();
        }
    }
}
