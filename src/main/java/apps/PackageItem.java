package apps;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * An installed app as an image-loading model and cache key: its package name identifies it, and
 * updateDigest writes that identity into the cache key.
 */
public interface PackageItem extends Key {
    String getPackageName();

    void updateDigest(MessageDigest messageDigest);

    @Override
    default void updateDiskCacheKey(MessageDigest messageDigest) {
        updateDigest(messageDigest);
    }
}
