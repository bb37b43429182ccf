package cache;

import android.graphics.Bitmap;

/**
 * The one tab thumbnail kept in memory: the last one saved, and its tab id.
 */
public final class ThumbnailCache {
    public static volatile long tabId;
    public static volatile Bitmap bitmap;

    private ThumbnailCache() {
    }
}
