/*
 * Immutable holder of the ad unit ids and loading options that the ads code reads.
 * AdRetryHelper.scheduleRetry uses retryInterval as its base delay. getAdUnitId maps an ad type's
 * ordinal to one id and resolves the app open id against its AdMob fallback. equals and hashCode
 * cover the seven ids, the activity class, the always-fallback and background loading flags, and
 * the retry interval. autoLoadEnabled, logEnabled and extras take no part in them, so two configs
 * that differ only there are equal.
 */
package app.ads2;

import android.app.Activity;
import android.text.TextUtils;

import app.adtype.AdType;

import java.util.Map;
import java.util.Objects;

/**
 * Ads configuration: ad unit ids and loading options.
 */
public final class AdsConfig {

    /**
     * Interstitial ad unit id.
     */
    public final String interstitialAdUnitId;
    /**
     * Rewarded ad unit id.
     */
    public final String rewardedAdUnitId;
    /**
     * Native ad unit id.
     */
    public final String nativeAdUnitId;
    /**
     * Banner ad unit id.
     */
    public final String bannerAdUnitId;
    /**
     * App open ad unit id.
     */
    public final String appOpenAdUnitId;
    /**
     * App open AdMob fallback ad unit id.
     */
    public final String appOpenAdUnitIdAdmobFallback;
    /**
     * Whether the app open ad always uses the AdMob fallback id.
     */
    public final boolean appOpenAdmobAlwaysFallback;
    /**
     * Activity class for back-to-front app open ads.
     */
    public final Class<? extends Activity> backToFontActivityClass;
    /**
     * Rewarded interstitial ad unit id.
     */
    public final String rewardedInterstitialAdUnitId;
    /**
     * background load.
     */
    public final boolean backgroundLoading;
    /**
     * retry interval.
     */
    public final long retryInterval;
    /**
     * ads auto load.
     */
    public final boolean autoLoadEnabled;
    /**
     * Whether logging is enabled.
     */
    public final boolean logEnabled;
    /**
     * extra parameters.
     */
    public final Map<String, String> extras;

    /**
     * The appOpenAdmobFallback argument is stored as appOpenAdmobAlwaysFallback. backgroundLoading
     * has no parameter and is always false. extras keeps the given map reference, so later changes
     * to that map show through this config.
     */
    public AdsConfig(String interstitialAdUnitId, String rewardedAdUnitId, String nativeAdUnitId,
              String bannerAdUnitId, String appOpenAdUnitId, String appOpenAdUnitIdAdmobFallback,
              boolean appOpenAdmobFallback, Class<? extends Activity> backToFontActivityClass,
              String rewardedInterstitialAdUnitId, long retryInterval, boolean autoLoadEnabled,
              boolean logEnabled, Map<String, String> extras) {
        this.interstitialAdUnitId = interstitialAdUnitId;
        this.rewardedAdUnitId = rewardedAdUnitId;
        this.nativeAdUnitId = nativeAdUnitId;
        this.bannerAdUnitId = bannerAdUnitId;
        this.appOpenAdUnitId = appOpenAdUnitId;
        this.appOpenAdUnitIdAdmobFallback = appOpenAdUnitIdAdmobFallback;
        this.appOpenAdmobAlwaysFallback = appOpenAdmobFallback;
        this.backToFontActivityClass = backToFontActivityClass;
        this.rewardedInterstitialAdUnitId = rewardedInterstitialAdUnitId;
        this.backgroundLoading = false;
        this.retryInterval = retryInterval;
        this.autoLoadEnabled = autoLoadEnabled;
        this.logEnabled = logEnabled;
        this.extras = extras;
    }

    /**
     * Selects by the enum constant's ordinal position, not its name, so reordering AdType
     * constants changes which id each type gets. Ordinals 0 to 3 return the interstitial,
     * rewarded, banner and native ids, and ordinal 4 resolves the app open id. Any other ordinal
     * returns null, so rewardedInterstitialAdUnitId is never returned here.
     */
    public String getAdUnitId(AdType adType) {
        switch (adType.ordinal()) {
            case 0:
                return this.interstitialAdUnitId;
            case 1:
                return this.rewardedAdUnitId;
            case 2:
                return this.bannerAdUnitId;
            case 3:
                return this.nativeAdUnitId;
            case 4:
                // With the always-fallback flag set, the fallback id wins even when
                // appOpenAdUnitId is set. Otherwise an app open id that is null or zero-length
                // falls back. For example, a null app open id with fallback "A" returns "A", and
                // an app open id "B" returns "B".
                boolean isAdmobAlwaysFallback = this.appOpenAdmobAlwaysFallback;
                String admobFallbackId = this.appOpenAdUnitIdAdmobFallback;
                if (isAdmobAlwaysFallback) {
                    return admobFallbackId;
                }
                String appOpenId = this.appOpenAdUnitId;
                return TextUtils.isEmpty(appOpenId) ? admobFallbackId : appOpenId;
            default:
                return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        // z starts true, and only the field comparison below clears it.
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdsConfig that = (AdsConfig) o;
        // Primitives are compared first, then the object fields through Objects.equals, so two
        // null ids count as equal.
        if (this.appOpenAdmobAlwaysFallback != that.appOpenAdmobAlwaysFallback
                || this.backgroundLoading != that.backgroundLoading
                || this.retryInterval != that.retryInterval
                || !Objects.equals(this.interstitialAdUnitId, that.interstitialAdUnitId)
                || !Objects.equals(this.rewardedAdUnitId, that.rewardedAdUnitId)
                || !Objects.equals(this.nativeAdUnitId, that.nativeAdUnitId)
                || !Objects.equals(this.bannerAdUnitId, that.bannerAdUnitId)
                || !Objects.equals(this.appOpenAdUnitId, that.appOpenAdUnitId)
                || !Objects.equals(this.appOpenAdUnitIdAdmobFallback, that.appOpenAdUnitIdAdmobFallback)
                || !Objects.equals(this.backToFontActivityClass, that.backToFontActivityClass)
                || !Objects.equals(this.rewardedInterstitialAdUnitId, that.rewardedInterstitialAdUnitId)) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal configs get equal hash codes.
        return Objects.hash(interstitialAdUnitId, rewardedAdUnitId,
                nativeAdUnitId, bannerAdUnitId, appOpenAdUnitId,
                appOpenAdUnitIdAdmobFallback, appOpenAdmobAlwaysFallback,
                backToFontActivityClass, rewardedInterstitialAdUnitId,
                backgroundLoading, retryInterval);
    }

    @Override
    public String toString() {
        // autoLoadEnabled, logEnabled and extras are not printed.
        return "AdsConfig{" +
                "interstitialAdUnitId='" + interstitialAdUnitId + '\'' +
                ", rewardedAdUnitId='" + rewardedAdUnitId + '\'' +
                ", nativeAdUnitId='" + nativeAdUnitId + '\'' +
                ", bannerAdUnitId='" + bannerAdUnitId + '\'' +
                ", appOpenAdUnitId='" + appOpenAdUnitId + '\'' +
                ", appOpenAdUnitId_AdmobFallback='" + appOpenAdUnitIdAdmobFallback + '\'' +
                ", appOpenAdmobAlwaysFallback='" + appOpenAdmobAlwaysFallback + '\'' +
                ", backToFontActivityClass='" + backToFontActivityClass + '\'' +
                ", rewardedInterstitialAdUnitId='" + rewardedInterstitialAdUnitId + '\'' +
                ", backgroundLoading=" + backgroundLoading +
                ", retryInterval=" + retryInterval +
                '}';
    }

    /**
     * throw null always raises a NullPointerException, so usable instances come only from the full
     * constructor.
     */
    public AdsConfig() {
        throw null;
    }

}
