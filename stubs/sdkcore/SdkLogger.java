// Stand-in for Facebook SDK: the core's app id and app-event settings.
package sdkcore;

import android.content.Context;

public final class SdkLogger {
    public static final SdkLogger instance = new SdkLogger();

    private SdkLogger() {
    }

    public static String getAppId() {
        return SdkSettings.getAppId();
    }

    /** Whether app events and data usage are limited, as stored in the app-event preferences. */
    public static boolean readAppSetting(Context context) {
        return context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).getBoolean("limitEventUsage", false);
    }
}
