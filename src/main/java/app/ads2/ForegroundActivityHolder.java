package app.ads2;

import android.annotation.SuppressLint;
import android.app.Activity;

/**
 * Holds the current foreground activity in a lazily created singleton.
 */
public final class ForegroundActivityHolder {

    /**
     * The current foreground activity, or null.
     */
    public Activity currentActivity;

    /**
     * Returns the singleton instance, creating it on first use.
     *
     * @return the singleton instance.
     */
    public static ForegroundActivityHolder getInstance() {
        // Double-checked locking. The volatile field makes the fully built instance visible to
        // other threads. The lock is taken only while the instance is still null.
        if (instance == null) {
            synchronized (ForegroundActivityHolder.class) {
                if (instance == null) {
                    instance = new ForegroundActivityHolder();
                }
            }
        }
        return instance;
    }

    /**
     * The singleton instance.
     */
    @SuppressLint("StaticFieldLeak")
    public volatile static ForegroundActivityHolder instance;

}
