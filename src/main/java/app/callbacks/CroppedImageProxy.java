/*
 * Image proxy that can report a size and image info other than the wrapped image's, and keeps a
 * crop rect clipped to that size.
 */
package app.callbacks;

import android.graphics.Rect;
import android.util.Size;

public final class CroppedImageProxy extends ForwardingImageProxy {
    public Rect mCropRect;
    public final int mCachedWidth;
    public final int mCachedHeight;
    public final ImageInfo mImageInfo;

    public CroppedImageProxy(ImageProxy imageProxy, Size size, ImageInfo imageInfo) {
        super(imageProxy);
        // A null size falls back to the wrapped image's own dimensions.
        if (size == null) {
            mCachedWidth = super.getWidth();
            mCachedHeight = super.getHeight();
        } else {
            mCachedWidth = size.getWidth();
            mCachedHeight = size.getHeight();
        }
        mImageInfo = imageInfo;
    }

    @Override
    public synchronized Rect getCropRect() {
        // With no crop set, the crop is the whole image; a copy is returned either way, so callers
        // can't change the stored rect.
        if (mCropRect == null) {
            return new Rect(0, 0, getWidth(), getHeight());
        }
        return new Rect(mCropRect);
    }

    @Override
    public ImageInfo getImageInfo() {
        return mImageInfo;
    }

    // Clips the given rect to the image bounds; a rect outside the image becomes empty.
    public synchronized void setCropRect(Rect rect) {
        // For example, (80,40,120,60) on a 100x50 image becomes (80,40,100,50); a null rect clears
        // the crop.
        if (rect != null) {
            Rect rect2 = new Rect(rect);
            if (!rect2.intersect(0, 0, getWidth(), getHeight())) {
                rect2.setEmpty();
            }
            rect = rect2;
        }
        mCropRect = rect;
    }

    @Override
    public synchronized int getHeight() {
        return mCachedHeight;
    }

    @Override
    public synchronized int getWidth() {
        return mCachedWidth;
    }
}
