package app.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Build facts of the running app that remote-config lookups depend on. */
public final class DateFormatter {
    private DateFormatter() {
    }

    /** True when the app is built debuggable; a null context counts as not debuggable. */
    public static boolean isDebuggable(Context context) {
        if (context == null) {
            return false;
        }
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
