/*
 * Preloads a single AppLovin MAX native ad and passes it, with its loader, to a waiting
 * MaxNativeAdPresenter. loadAdInternal runs the same guard chain as the other providers, destroys
 * any previous loader and ad, and starts a new loader. On load it stores the ad, notifies adsHost
 * and pops the top of the shared AdsPresenterStack. attachPresenter performs the same handoff when
 * a presenter asks directly. After a handoff the provider clears its fields, because the presenter
 * now owns them, and starts loading the next ad.
 */
package ads.adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.velvotra.core.AdsPresenterStack;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.ArrayList;
import java.util.Stack;

import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import app.ads2.AdsUtils;
import app.ads2.ForegroundActivityHolder;
import app.adtype.AdType;
import ads.director.AdLoadChecker;
import app.log.TagLogger;

/**
 * Implements AdsManager.BannerAdApi, yet serves native ads.
 */
public final class MaxNativeAdProvider implements AdsManager.BannerAdApi {
    public static final TagLogger LOG = new TagLogger("MaxNativeAdProvider");
    public final AdsPendingCallbacks adsHost;
    public final AdsManager adManager;
    /**
     * The preloaded ad, or null once it has been handed off or a load has failed.
     */
    public MaxAd nativeAd;
    /**
     * Paired with nativeAd; both are set to null together on handoff.
     */
    public MaxNativeAdLoader nativeAdLoader;
    public final AdRetryHelper retryPolicy;
    public long loadStartTime;
    public long loadedTime;

    public MaxNativeAdProvider(AdsPendingCallbacks adsHost) {
        this.adsHost = adsHost;
        this.adManager = AdsManager.getInstance();
        this.retryPolicy = new AdRetryHelper();
    }

    @Override
    public boolean isAdReady() {
        // Unlike the interstitial, there is no SDK readiness call here, only presence plus the
        // freshness check on loadedTime.
        return nativeAd != null && AdsUtils.isWithinFourHours(loadedTime);
    }

    @Override
    public void attachPresenter(AdsManager.AbstractNativeAd nativeAdPresenter) {
        // Both the ad and the loader are needed, because the presenter renders and destroys
        // through the loader.
        if (nativeAd != null && nativeAdLoader != null) {
            if (nativeAdPresenter instanceof MaxNativeAdPresenter) {
                ((MaxNativeAdPresenter) nativeAdPresenter).onAdLoaded(nativeAd, nativeAdLoader, null);

                // Clearing both prevents the next loadAdInternal from destroying a loader and ad
                // that the presenter now owns.
                nativeAd = null;
                nativeAdLoader = null;

                loadAdInternal();
            }
        }
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        // Only resets the retry state; the held ad and any running load are kept.
        retryPolicy.reset();
    }

    @Override
    public void resume() {
        LOG.debug("==> resumeLoadAd");

        // Example: a load started 45 seconds ago gives 45000 < 60000, so this returns; after 60
        // seconds loadAd runs.
        if (isAdReady() || (loadStartTime > 0 && (SystemClock.elapsedRealtime() - loadStartTime) < 60 * 1000L)) {
            LOG.debug("Is ready or loading, no need to load ad");
            return;
        }

        loadAd();
    }

    /**
     * The load path shared by loadAd, retries and the reloads after a handoff. It does not reset
     * the retry count.
     */
    public void loadAdInternal() {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryPolicy.retryCount);

        AdsConfig adsConfig = adManager.adsConfig;
        if (adsConfig == null) {
            return;
        }

        String adUnitId = adsConfig.nativeAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("NativeAdUnitId is empty, do not load");
            return;
        }

        if (isAdReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        // A load pending for 60 seconds or more is abandoned, and its loader is destroyed below.
        if (loadStartTime > 0 && (SystemClock.elapsedRealtime() - loadStartTime) < 60 * 1000L) {
            LOG.debug("Skip loading, already loading");
            return;
        }

        if (!adsConfig.backgroundLoading) {
            if (!AdsAppStateController.isAppInForeground()) {
                LOG.debug("Skip loading, not foreground");
                return;
            }
        }

        // The cast requires adPlatformFactory to be an AdLoadChecker.
        if (!((AdLoadChecker) adManager.adPlatformFactory).canLoadAd(AdType.Native)) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        Activity activity = ForegroundActivityHolder.getInstance().currentActivity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        loadStartTime = SystemClock.elapsedRealtime();
        // This is reached only when isAdReady is false, for example with an expired ad, so the old
        // ad and loader are released before they are replaced.
        if (nativeAdLoader != null) {
            if (nativeAd != null) {
                nativeAdLoader.destroy(nativeAd);
                nativeAd = null;
            }
            nativeAdLoader.destroy();
        }
        // Each load gets a new loader tied to the current foreground activity.
        this.nativeAdLoader = new MaxNativeAdLoader(adUnitId, activity);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd nativeAd) {
                LOG.debug("==> onNativeAdLoaded, revenue: " + nativeAd.getRevenue());

                // The qualified field is needed because the callback parameter nativeAd shadows
                // the field.
                MaxNativeAdProvider.this.nativeAd = nativeAd;
                retryPolicy.reset();
                loadedTime = SystemClock.elapsedRealtime();
                loadStartTime = 0;

                ArrayList<AdsManager.AdEventCallback> callbacks = adsHost.callbacks;
                if (!callbacks.isEmpty()) {
                    for (AdsManager.AdEventCallback callback : callbacks) {
                        callback.onAdLoaded(AdType.Native);
                    }
                }

                // Hand the ad to a waiting native presenter, if any
                Stack<AdsManager.NativeAdPresenter> presenters = AdsPresenterStack.getInstance().presenters;
                // Takes the most recently pushed presenter. A presenter of another type is still
                // removed from the stack, and the ad then stays here for a later attachPresenter.
                AdsManager.NativeAdPresenter nativeAdPresenter = presenters.isEmpty() ? null : presenters.pop();
                if (nativeAdPresenter instanceof MaxNativeAdPresenter) {
                    ((MaxNativeAdPresenter) nativeAdPresenter).onAdLoaded(MaxNativeAdProvider.this.nativeAd,
                            MaxNativeAdProvider.this.nativeAdLoader, null);

                    // As in attachPresenter, the fields are cleared so the handed-off loader is
                    // not destroyed by the next load.
                    MaxNativeAdProvider.this.nativeAd = null;
                    MaxNativeAdProvider.this.nativeAdLoader = null;

                    loadAdInternal();
                }
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, MaxError error) {
                LOG.debug("==> onNativeAdLoadFailed, code: " + error.getCode() + ", msg: " + error.getMessage());

                // Clears the ad so isAdReady stays false, and resets loadStartTime so the retried
                // load passes the in-flight guard.
                nativeAd = null;
                loadStartTime = 0;
                retryPolicy.scheduleRetry(() -> loadAdInternal());
            }
        });

        nativeAdLoader.loadAd();
    }

    @Override
    public void loadAd() {
        retryPolicy.reset();
        loadAdInternal();
    }
}
