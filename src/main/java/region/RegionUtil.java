package region;

import ads.director.AdsUnitIdsConfig;
import ads.director.NativeAdViewFactory;

import app.ads2.NativeAdConfig;
import app.remoteconfig.JsonObjectWrapper;
import app.remoteconfig.RemoteConfigManager2;

import java.util.Locale;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Per-region ad settings from the "ads" remote config: a JSON object keyed by a region or channel
 * code, each entry holding unit ids (and, for a region, the flag AdsDisabled).
 */
public final class RegionUtil {
    private static final RegionUtil INSTANCE = new RegionUtil();

    public static RegionUtil getInstance() {
        return INSTANCE;
    }

    /** The entry for code in the ads config object named key; null if there is none. */
    private static JsonObjectWrapper entry(String key, String code) {
        if (code == null) {
            return null;
        }
        JsonObjectWrapper byCode = RemoteConfigManager2.getInstance().getJsonObject("ads", key);
        return byCode == null ? null : byCode.getJsonObject(code.toLowerCase(Locale.US));
    }

    /** Unit ids configured for code under key, or null. */
    public static AdsUnitIdsConfig getUnitIdsConfig(String key, String code) {
        JsonObjectWrapper json = entry(key, code);
        return json == null ? null : AdsUnitIdsConfig.fromJson(json);
    }

    /** True when the region's entry in RegionUnitIds turns ads off. */
    public static boolean isAdsDisabled(String countryCode) {
        JsonObjectWrapper json = entry("RegionUnitIds", countryCode);
        return json != null && json.getBoolean("AdsDisabled", false);
    }

    /** Layout binding of the native ad on the create page. */
    public NativeAdConfig getNativeAdConfig() {
        return new NativeAdViewFactory(R.layout.view_ads_native_3, R.id.v_options).toViewBinding();
    }
}
