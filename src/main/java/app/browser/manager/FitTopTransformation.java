/*
 * Names the top-or-center crop for Glide's caches: every instance writes the same key bytes,
 * equals any other instance and has one fixed hash code, so Glide treats them all as one
 * transformation.
 */
package app.browser.manager;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class FitTopTransformation extends BitmapCropTransformation {
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update("custom.glide.transformations.FitTopTransformation.1".getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof FitTopTransformation;
    }

    @Override
    public final int hashCode() {
        return 1731874810;
    }

    @Override
    public final String toString() {
        return "FitTopTransformation";
    }
}
