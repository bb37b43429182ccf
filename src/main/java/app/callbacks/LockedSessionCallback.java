/*
 * Hands each available image to its owner while holding the owner's lock, the same lock the
 * release step takes, so image handling and release never interleave.
 */
package app.callbacks;

import cameraimpl.ImageProxy;

public final class LockedSessionCallback implements ImageProxy.OnImageAvailableListener {

    public final ImageReaderSurface owner;

    public LockedSessionCallback(ImageReaderSurface owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfigured(ImageProxy image) {
        synchronized (this.owner.lock) {
            this.owner.handleImage(image);
        }
    }
}
