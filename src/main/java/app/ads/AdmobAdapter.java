/*
 * Wraps the Google Mobile Ads SDK behind the AdsController interface. The constructor builds one
 * provider per ad format, all sharing the same pending-callback registry, and the getters hand
 * those providers out. Initialization runs through setAdsListener, whose AdmobInitListener later
 * sets initialized. Until then, mute requests are only remembered in muted and are applied once
 * the SDK reports completion. initializeAds installs a request configuration with an empty
 * test-device list.
 */
package app.ads;

import android.app.Application;
import android.content.Context;

import com.velvotra.director.AdsDebugActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;

import app.ads2.MediationInitCallback;
import app.common.SimpleCallback;

public final class AdmobAdapter implements com.velvotra.core.AdsController {
    public static final app.log.TagLogger LOG = app.log.TagLogger.forClass(AdmobAdapter.class);
    /**
     * Set only by AdmobInitListener once the SDK finishes starting; it gates direct MobileAds
     * calls and repeated initialization.
     */
    public boolean initialized;
    /**
     * Desired mute state, stored even before initialization so AdmobInitListener can apply it
     * afterwards.
     */
    public boolean muted = false;
    /**
     * Application context, so the adapter does not hold on to an activity.
     */
    public final Context appContext;
    public final com.velvotra.core.AdsPendingCallbacks adsConfig;
    public final AdmobInterstitialAdProvider interstitialAds;
    public final AdmobRewardedProvider rewardedAds;
    public final AdmobRewardedInterstitialProvider rewardedInterstitialAds;
    public final AdmobBannerAdProvider bannerAds;
    public final AdmobNativeAdProvider nativeAds;
    public final AdmobAppOpenProvider appOpenAds;

    public AdmobAdapter(Application application, com.velvotra.core.AdsPendingCallbacks adsPendingCallbacks) {
        appContext = application.getApplicationContext();
        adsConfig = adsPendingCallbacks;
        interstitialAds = new AdmobInterstitialAdProvider(application, adsPendingCallbacks);
        rewardedAds = new AdmobRewardedProvider(application, adsPendingCallbacks);
        rewardedInterstitialAds = new AdmobRewardedInterstitialProvider(application, adsPendingCallbacks);
        bannerAds = new AdmobBannerAdProvider(application, adsPendingCallbacks);
        nativeAds = new AdmobNativeAdProvider(adsPendingCallbacks);
        appOpenAds = new AdmobAppOpenProvider(application, adsPendingCallbacks);
    }

    @Override // com.velvotra.core.AdsController
    public com.velvotra.core.AdsManager.RewardedAdApi getRewardedAd() {
        // Returns the rewarded-interstitial provider, not rewardedAds, as this controller's
        // rewarded API.
        return rewardedInterstitialAds;
    }

    @Override // com.velvotra.core.AdsController
    public void setDebugEnabled(boolean z) {
        // Example: setDebugEnabled(true) before init only stores muted=true, and the SDK call is
        // made later in AdmobInitListener; after init it calls MobileAds.setAppMuted(true) at
        // once.
        muted = z;
        if (initialized) {
            MobileAds.setAppMuted(z);
        }
    }

    @Override // com.velvotra.core.AdsController
    public com.velvotra.core.AdsManager.AdsEventListener getBackToFrontAd() {
        return appOpenAds;
    }

    @Override // com.velvotra.core.AdsController
    public void initializeAds() {
        ArrayList<String> testDeviceIds = new ArrayList<>();
        // The list passed here is empty, so no device is registered as a test device.
        MobileAds.setRequestConfiguration(new RequestConfiguration(-1, -1, null, testDeviceIds, 1));
    }

    @Override // com.velvotra.core.AdsController
    public void setTestMode(boolean z) {
        // Only logs a warning; test mode changes nothing in this adapter.
        LOG.warn("Admob does not support enable log programmatically", null);
    }

    @Override // com.velvotra.core.AdsController
    public void openDebugActivity(AdsDebugActivity adsDebugActivity) {
        // Opens the SDK's ad inspector over the debug activity; the SimpleCallback receives the
        // inspector's result.
        MobileAds.openAdInspector(adsDebugActivity, new SimpleCallback(1));
    }

    @Override // com.velvotra.core.AdsController
    public void setAdsListener(MediationInitCallback mediationInitCallback) {
        LOG.info("==> initialize");
        // Skipped once initialized is true, which is set only in the SDK's completion callback.
        if (!initialized) {
            MobileAds.initialize(appContext, new AdmobInitListener(this, mediationInitCallback));
        }
    }

    @Override // com.velvotra.core.AdsController
    public String getName() {
        return "admob";
    }

    @Override // com.velvotra.core.AdsController
    public void destroyAds() {
    }

    @Override // com.velvotra.core.AdsController
    public com.velvotra.core.AdsManager.BannerAdFactory getBannerAdFactory() {
        return bannerAds;
    }

    @Override // com.velvotra.core.AdsController
    public com.velvotra.core.AdsManager.AbstractNativeAd<?, ?, ?> getNativeAdLoader() {
        // Builds a new presenter on every call, while the other getters return a provider created
        // once in the constructor.
        return new AdmobNativeAdPresenter(adsConfig);
    }

    @Override // com.velvotra.core.AdsController
    public com.velvotra.core.AdsManager.InterstitialAdApi getInterstitialAd() {
        return interstitialAds;
    }

    @Override // com.velvotra.core.AdsController
    public void setPersonalizedAds(boolean z) {
    }

    @Override // com.velvotra.core.AdsController
    public com.velvotra.core.AdsManager.BannerLoader getBannerLoader() {
        // The native-ad provider is what serves as the banner loader.
        return nativeAds;
    }

    @Override // com.velvotra.core.AdsController
    public com.velvotra.core.AdsManager.DebugAdApi getAppLovinAd() {
        // Returns the plain rewarded provider.
        return rewardedAds;
    }
}
