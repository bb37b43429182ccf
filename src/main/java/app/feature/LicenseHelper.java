/*
 * Lazily creates one shared helper bound to the application context, using double-checked locking
 * on a volatile field. The helper answers license queries with what the license store reports from
 * isTestDevice.
 */
package app.feature;

import android.content.Context;

import app.billing.LicenseStore;
import app.log.TagLogger;

public final class LicenseHelper {
    public static volatile LicenseHelper instance;

    static {
        // Only reads the logger's tag, which loads the logger class
        String tag = TagLogger.tagValue;
    }

    public final Context context;

    public LicenseHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LicenseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LicenseHelper.class) {
                if (instance == null) {
                    // Passing the application context means the singleton does not keep an
                    // activity alive.
                    instance = new LicenseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final boolean isLicensed() {
        Context context = this.context;
        LicenseStore store = LicenseStore.getInstance(context);
        return store.isTestDevice();
    }
}
