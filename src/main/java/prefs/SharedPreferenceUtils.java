package prefs;

import android.content.Context;

import app.log.PrefsStore;

/**
 * Reads of the "main" preferences that the main screen needs.
 */
public final class SharedPreferenceUtils {
    public static final PrefsStore config = new PrefsStore("main");

    private SharedPreferenceUtils() {
    }

    /**
     * True while the scan shortcuts are to be kept in the notification bar.
     */
    public static boolean isSendScanBar(Context context) {
        return NotificationBarPrefs.isEnabled(context);
    }

    /**
     * True once the developer door in About has been opened.
     */
    public static boolean isDeveloperModeEnabled(Context context) {
        return config.getBoolean(context, "developer_door_opened", false);
    }

    /**
     * The install time written on first start, or now when it is missing.
     */
    public static long getFirstLaunchTime(Context context) {
        return AppPrefs.getInstallTime(context);
    }
}
