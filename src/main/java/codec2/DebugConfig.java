package codec2;

import android.content.Context;

import prefs.AppPrefs;

/** Whether debug mode was switched on in the developer screen. */
public final class DebugConfig {
    private DebugConfig() {
    }

    public static boolean isDebugEnabled(Context context) {
        return AppPrefs.isDebugEnabled(context);
    }
}
