/*
 * Declares a closable image handle exposing planes, format, size, crop rectangle and metadata;
 * callers close it when done.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.graphics.Rect;

/**
 * An image reference implementing {@link java.lang.AutoCloseable}.
 */
public interface ImageProxy extends AutoCloseable {

    @SuppressLint("ArrayReturn")
    Plane[] getPlanes();

    int getFormat();

    int getHeight();

    int getWidth();

    ImageInfo getImageInfo();

    Rect getCropRect();

    interface Plane {
    }
}
