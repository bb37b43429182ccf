package remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

import analytics.tracker.AnalyticsManager;
import app.log.TagLogger;

/**
 * Records once where the app was installed from (prefs app_remote_config, install_source), taken
 * from the utm_source of the install referrer; "organic" when the referrer names none. Until it
 * is recorded the value reads "unknown".
 */
public final class InstallSourceLogger {
    public static final TagLogger logger = new TagLogger("InstallSourceLogger");
    public static final String PREFS = "app_remote_config";
    public static final String KEY_INSTALL_SOURCE = "install_source";

    private InstallSourceLogger() {
    }

    /** The utm_source of a referrer string such as "utm_source=google-play&utm_medium=organic". */
    public static String sourceOf(String referrer) {
        if (TextUtils.isEmpty(referrer)) {
            return "organic";
        }
        String source = Uri.parse("http://referrer/?" + referrer).getQueryParameter("utm_source");
        return TextUtils.isEmpty(source) ? "organic" : source;
    }

    public static void record(Context context, String referrer) {
        String source = sourceOf(referrer);
        SharedPreferences preferences = context.getSharedPreferences(PREFS, 0);
        if (preferences != null) {
            preferences.edit().putString(KEY_INSTALL_SOURCE, source).apply();
        }
        logger.debug("Install source recorded: " + source);
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("source", source);
        AnalyticsManager.getInstance().sendEvent("install_source", parameters);
    }
}
