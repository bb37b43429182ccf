// Stand-in for Facebook SDK internal: the anonymous app-device id, made once and kept in preferences.
package sdkutil;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class ListUtils {
    private ListUtils() {}

    public static synchronized String readTrackingSetting(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE);
        String id = preferences.getString("anonymousAppDeviceGUID", null);
        if (id == null) {
            id = "XZ" + UUID.randomUUID();
            preferences.edit().putString("anonymousAppDeviceGUID", id).apply();
        }
        return id;
    }
}
