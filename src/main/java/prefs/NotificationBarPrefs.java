/*
 * Reads and writes one boolean in the main preferences file, which counts as enabled when unset.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the scan shortcuts stay in the notification bar (prefs main, on by default).
 */
public final class NotificationBarPrefs {
    public static final String KEY = "is_notification_bar_enabled";

    private NotificationBarPrefs() {
    }

    public static boolean isEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // A null preferences object also counts as enabled, matching the default of true.
        return prefs == null || prefs.getBoolean(KEY, true);
    }

    public static void setEnabled(Context context, boolean enabled) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (prefs != null) {
            // apply writes in the background, so a failed write is not reported to the caller.
            prefs.edit().putBoolean(KEY, enabled).apply();
        }
    }
}
