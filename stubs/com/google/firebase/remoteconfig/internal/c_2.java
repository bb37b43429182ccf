// Stand-in for Firebase Remote Config's fetch metadata (obfuscated c_2): kept in the app's own preferences.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;
import java.util.Date;

public final class c_2 {
    /** No backoff. */
    public static final Date f = new Date(-1L);

    public final SharedPreferences a;
    public final Object b = new Object();

    public c_2(SharedPreferences preferences) {
        this.a = preferences;
    }

    /** Records the realtime retry count and the time until which it backs off. */
    public void d(int retryCount, Date backoffEnd) {
        synchronized (b) {
            a.edit().putInt("num_failed_realtime_streams", retryCount)
                    .putLong("realtime_backoff_end_time_in_millis", backoffEnd.getTime()).apply();
        }
    }
}
