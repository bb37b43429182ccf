/*
 * Decides whether ads may be loaded by applying the same switch, VPN, region, interstitial-cap and
 * license gates that shouldShowAd uses, without scene or interval checks. Show decisions are
 * passed straight to AdDirector.shouldShowAd.
 */
package ads.director;

import android.app.Application;
import android.content.SharedPreferences;

import app.adtype.AdType;

import ads.AdsInitializer;

import app.ads2.AdLoadPolicy;
import app.feature.LicenseController;
import app.remoteconfig.RemoteConfigManager2;
import app.util.SystemUtils;

import region.RegionUtil;

public final class AdLoadChecker implements AdLoadPolicy {
    public final Application application;

    public AdLoadChecker(Application application) {
        this.application = application;
    }

    @Override // app.ads2.AdLoadPolicy
    public final boolean canLoadAd(AdType adType) {
        boolean canLoad = true;
        SharedPreferences sharedPreferences = this.application.getSharedPreferences("ad_config", 0);
        // A missing preferences object or key counts as enabled.
        if (sharedPreferences == null ? false : !sharedPreferences.getBoolean("is_ads_enabled", true)) {
            AdDirector.logger.debug("Ad is not enabled by config host, should not load");
            return false;
        } else if (!RemoteConfigManager2.getInstance().getBoolean("ads", "IsAdEnabled", true)) {
            AdDirector.logger.debug("Ad is not enabled by remote config globally, should not load");
            return false;
        } else if (RemoteConfigManager2.getInstance().getBoolean("ads", "VpnDisableAds", false) && SystemUtils.isVpnConnected(this.application)) {
            AdDirector.logger.debug("Is vpn, should not load ad");
            return false;
        } else if (RegionUtil.isAdsDisabled(SystemUtils.getCountryCode(this.application))) {
            AdDirector.logger.debug("Is vpn, should not load ad");
            return false;
        } else if (adType == AdType.Interstitial && !InterstitialFrequencyLimiter.canShowInterstitial()) {
            AdDirector.logger.debug("Interstitial frequency exceed, should not load");
            return false;
        } else {
            Application application = this.application;
            // A licensed user blocks loading. Otherwise the "is_ads_enabled" preference is read
            // again, and only an explicit false blocks.
            if (!LicenseController.isLicensed(((AdsInitializer.AppContextHolder) AdDirector.configHost).application)) {
                SharedPreferences sharedPreferences2 = application.getSharedPreferences("ad_config", 0);
                if (!(sharedPreferences2 == null || sharedPreferences2.getBoolean("is_ads_enabled", true))) {
                    canLoad = false;
                }
            } else {
                canLoad = false;
            }
            return canLoad;
        }
    }

    @Override // app.ads2.AdLoadPolicy
    public final boolean canShowAd(AdType adType, String scene) {
        return AdDirector.shouldShowAd(this.application, adType, scene);
    }
}
