/*
 * Represents an app keyed by its package name. The package name alone decides equality, hashing
 * and the Glide cache-key digest, while sort order uses the best available label.
 */
package app.model.filter;

import java.security.MessageDigest;

import apps.PackageItem;
import com.bumptech.glide.load.Key;

public final class AppEntry implements Comparable, PackageItem {
    public final String packageName;
    public String appName;
    public String displayName;

    public AppEntry(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String getPackageName() {
        return this.packageName;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // A null package name adds nothing to the digest, so every such entry produces the same
        // cache key.
        if (packageName != null) {
            messageDigest.update(packageName.getBytes(Key.CHARSET));
        }
    }

    @Override
    public final int compareTo(Object obj) {
        AppEntry other = (AppEntry) obj;
        int result = Integer.compare(0, 0);
        if (result != 0) {
            return -result;
        } else {
            // The label falls back from displayName to appName to packageName. For example, a null
            // displayName with appName "Maps" gives "Maps". String order is case-sensitive, so
            // "Zoo" sorts before "apps".
            String thisName = displayName != null ? displayName : (appName != null ? appName : packageName);
            String otherName = other.displayName != null ? other.displayName : (other.appName != null ? other.appName : other.packageName);
            return thisName.compareTo(otherName);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AppEntry)) {
            return false;
        }
        AppEntry other = (AppEntry) obj;
        return packageName.equals(other.packageName);
    }

    @Override
    public final int hashCode() {
        return packageName.hashCode();
    }
}
