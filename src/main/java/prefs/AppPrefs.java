package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide values the developer screen shows.
 */
public final class AppPrefs {
    private AppPrefs() {
    }

    /**
     * The install time written on first start (prefs main), or now when it is missing.
     */
    public static long getInstallTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        return prefs == null ? now : prefs.getLong("install_time", now);
    }

    /**
     * The developer screen's debug-log switch (prefs app_remote_config).
     */
    public static boolean isDebugEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
        return prefs != null && prefs.getBoolean("debug_enabled", false);
    }
}
