package push;

import android.content.Context;

import androidx.activity.c0_2;

import app.log.TagLogger;

/**
 * The push-notification module's process-wide state: the application context, the language
 * support it reports with and the helper that opens its screens. AppInitializer sets it up.
 */
public final class Preferences {
    public static final TagLogger logger = new TagLogger("PushPreferences");
    public static volatile Preferences current;
    public static SupportedLanguages supportedLanguages;
    public static c0_2 activityHelper;

    public final Context context;

    private Preferences(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Preferences getInstance(Context context) {
        if (current == null) {
            synchronized (Preferences.class) {
                if (current == null) {
                    current = new Preferences(context);
                }
            }
        }
        return current;
    }
}
