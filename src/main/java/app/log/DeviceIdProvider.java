/*
 * Returns a per-install device ID, stored under key dcid in the private dc_analysis preferences,
 * and creates a random UUID for it the first time.
 */
package app.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

// 获取设备id
public final class DeviceIdProvider {
    public static String getDeviceId(Context context) {
        String cachedId;
        cachedId = null;
        SharedPreferences sp = context.getSharedPreferences("dc_analysis", Context.MODE_PRIVATE);
        if (sp != null) {
            cachedId = sp.getString("dcid", null);
        }
        // A missing or empty value is read again under the class lock, so two threads racing on
        // first use share one UUID. apply updates the in-memory preferences at once, so the second
        // thread reads the first thread's value.
        if (TextUtils.isEmpty(cachedId)) {
            synchronized (DeviceIdProvider.class) {
                SharedPreferences sp2 = context.getSharedPreferences("dc_analysis", Context.MODE_PRIVATE);
                if (sp2 == null) {
                    cachedId = null;
                } else {
                    cachedId = sp2.getString("dcid", null);
                }
                if (TextUtils.isEmpty(cachedId)) {
                    cachedId = UUID.randomUUID().toString();
                    SharedPreferences sp3 = context.getSharedPreferences("dc_analysis", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = null;
                    // When no preferences object is available, the new UUID is still returned but
                    // not saved, so the next call produces a different one.
                    if (sp3 != null) {
                        editor = sp3.edit();
                    }
                    if (editor != null) {
                        editor.putString("dcid", cachedId);
                        editor.apply();
                    }
                }
            }
        }
        return cachedId;
    }
}
