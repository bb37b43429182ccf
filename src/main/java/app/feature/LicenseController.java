/*
 * Answers license queries with what the license store reports from isTestDevice. Once an instance
 * is registered with EventBus, it also logs license change events delivered on the main thread.
 */
package app.feature;

import android.content.Context;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.billing.LicenseStore;
import app.log.TagLogger;

public final class LicenseController {
    public static final TagLogger log = new TagLogger("LicenseController");

    public static boolean isLicensed(Context context) {
        LicenseStore store = LicenseStore.getInstance(context);
        return store.isTestDevice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseStore.LicenseChangeEvent event) {
        log.debug("==> onLicenseStatusChangedEvent");
    }
}
