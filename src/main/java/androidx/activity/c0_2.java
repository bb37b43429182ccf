package androidx.activity;

import app.log.PrefsStore;

/**
 * The app's own merged helper under this package: holds the ads configuration store, and an
 * instance is the activity helper that the push-notification preferences keep.
 */
public final class c0_2 {
    /** The "ad_config" preferences (is_ads_enabled, is_test_ads_enabled, ...). */
    public static final PrefsStore g = new PrefsStore("ad_config");

    public c0_2() {
    }
}
