package codec2;

import android.content.Context;

import app.device.DateFormatter;
import prefs.AppPrefs;
import prefs.NotificationBarPrefs;

/** Facts about the running app that start-up decisions read. */
public final class AppEnvironment {
    private AppEnvironment() {
    }

    /** Whether the notification-bar toolbar service should run (the settings switch). */
    public static boolean isServiceEnabled(Context context) {
        return NotificationBarPrefs.isEnabled(context);
    }

    /** Whether this is a debuggable build. */
    public static boolean isDebugBuild(Context context) {
        return DateFormatter.isDebuggable(context);
    }

    /** When the app was first started (prefs main install_time). */
    public static long getInstallTime(Context context) {
        return AppPrefs.getInstallTime(context);
    }
}
