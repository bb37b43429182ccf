// Stand-in for Facebook SDK: the core's app id and app-event settings.
package sdkcore;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

public final class SdkLogger {
    public static final SdkLogger instance = new SdkLogger();

    /** Set once the SDK's feature check says its logging may run. */
    public static volatile boolean enabled;

    /** The kinds of debug logging that are on: none, unless switched on. */
    public static final Set<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);

    private SdkLogger() {
    }

    public static boolean isLoggingEnabled(LoggingBehavior behavior) {
        return loggingBehaviors.contains(behavior);
    }

    /** The application context the SDK works with. */
    public static Context getApplicationContext() {
        return app.log.AppHolder.application;
    }

    public static String getAppId() {
        return SdkSettings.getAppId();
    }

    /** Whether app events and data usage are limited, as stored in the app-event preferences. */
    public static boolean readAppSetting(Context context) {
        return context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).getBoolean("limitEventUsage", false);
    }
}
