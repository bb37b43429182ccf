package codec2;

import android.content.Context;

/** Tells whether this install is used by the app's own team (debug mode switched on). */
public final class UserTypeUtils {
    private UserTypeUtils() {
    }

    public static boolean isInternalUser(Context context) {
        return DebugConfig.isDebugEnabled(context);
    }
}
