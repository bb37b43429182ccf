/*
 * Builds an application-details settings intent whose data is a "package:" uri naming the calling
 * activity's own package, then starts it from that activity; nothing is returned.
 */
package settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.log.TagLogger;

/** Opens this app's page in the system settings. */
public final class SettingsLauncher {
    public static final TagLogger logger = new TagLogger(TagLogger.decodeString(""));

    private SettingsLauncher() {}

    public static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
