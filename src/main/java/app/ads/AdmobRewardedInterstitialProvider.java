/*
 * Keeps one Admob rewarded interstitial ad loaded for later use. loadAd resets the retry helper
 * and runs loadAdInternal. That method applies the same guards as the app open provider, plus a
 * required foreground activity, then marks loadStartTime and hands the unit id to t9.a_2.b with an
 * anonymous callback. On success the callback stores the ad and its load time and notifies
 * listeners. On failure it clears the ad and schedules a CallbackRunnable through the retry
 * helper.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

import ads.director.AdLoadChecker;
import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import app.ads2.AdsUtils;
import app.ads2.ForegroundActivityHolder;
import app.adtype.AdType;
import app.log.TagLogger;
import app.tasks.CallbackRunnable;

/**
 * Manages loading of the Admob rewarded interstitial ad.
 */
public final class AdmobRewardedInterstitialProvider implements AdsManager.RewardedAdApi {
    public static final TagLogger LOG = new TagLogger("AdmobRewardedInterstitialAdProvider");

    public final Context context;
    public final AdsManager adsManager;
    public final AdsPendingCallbacks listenerHolder;

    public final AdRetryHelper retryScheduler;
    /**
     * Null until a load succeeds, and set back to null when a load fails.
     */
    public t9.a_2 rewardedAd;
    public long lastLoadedTime;
    /**
     * elapsedRealtime when the current load started, or 0 when idle. A start within the last 60000
     * ms counts as loading in both resumeLoadAd and loadAdInternal.
     */
    public long loadStartTime;

    public AdmobRewardedInterstitialProvider(Application application, AdsPendingCallbacks listenerHolder) {
        this.context = application.getApplicationContext();
        this.listenerHolder = listenerHolder;
        this.adsManager = AdsManager.getInstance();
        this.retryScheduler = new AdRetryHelper();
    }

    @Override
    public boolean isAdReady() {
        // Unlike the app open ad, readiness here doesn't depend on screen orientation.
        return rewardedAd != null && AdsUtils.isWithinFourHours(lastLoadedTime);
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        // Resets only the retry helper; the held ad and loadStartTime stay as they are.
        retryScheduler.reset();
    }

    @Override
    public void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");

        // A load started less than a minute ago counts as still loading
        boolean isReadyOrLoading = isAdReady()
                || (loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < 60000);
        if (isReadyOrLoading) {
            LOG.debug("Is ready or loading, no need to load ad");
        } else {
            // Goes through loadAd, so the retry helper is reset before loading.
            loadAd();
        }
    }

    public void loadAdInternal(boolean honorRetryDelay) {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryScheduler.retryCount);

        AdsConfig adsInitConfig = adsManager.adsConfig;
        if (adsInitConfig == null) {
            return;
        }

        // The id is used as-is; no JSON array form is parsed here.
        String adUnitId = adsInitConfig.rewardedInterstitialAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("RewardedInterstitialAdUnitId is empty, do not load");
            return;
        }
        if (isAdReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }
        if (loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < 60000) {
            LOG.debug("Skip loading, already loading");
            return;
        }
        if (!adsInitConfig.backgroundLoading
                && !com.velvotra.core.AdsAppStateController.isAppInForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }
        if (!((AdLoadChecker) adsManager.adPlatformFactory).canLoadAd(AdType.RewardedInterstitial)) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        // The request is built on the current foreground activity. This check runs before
        // loadStartTime is set, so a missing activity doesn't count as a load in flight.
        Activity activityContext = ForegroundActivityHolder.getInstance().currentActivity;
        if (activityContext == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        loadStartTime = SystemClock.elapsedRealtime();

        AdRequest adRequest = new AdRequest.Builder().build();

        t9.a_2.b(
                activityContext,
                adUnitId,
                adRequest,
                new t9.b_2() {
                    @Override
                    public void onAdLoaded(Object result) {
                        t9.a_2 ad = (t9.a_2) result;
                        LOG.debug("==> onAdLoaded");
                        rewardedAd = ad;
                        retryScheduler.reset();
                        // Both timestamps are updated before listeners run, so a listener calling
                        // isAdReady or resumeLoadAd sees a loaded ad and no load in flight.
                        lastLoadedTime = SystemClock.elapsedRealtime();
                        loadStartTime = 0;

                        ArrayList<AdsManager.AdsDefaultListener> callbacks = listenerHolder.callbacks;
                        if (!callbacks.isEmpty()) {
                            for (AdsManager.AdsDefaultListener listener : callbacks) {
                                listener.onAdLoaded(AdType.RewardedInterstitial);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(z8.l_2 error) {
                        LOG.error("==> onAdFailedToLoad, errorCode: " + error.a + ", msg: " + error.b, null);
                        // Clearing the ad on failure keeps isAdReady false until a later load
                        // succeeds.
                        rewardedAd = null;
                        loadStartTime = 0;

                        // The retry target is a CallbackRunnable built with this provider and 1,
                        // not a direct method reference as in the app open provider.
                        retryScheduler.scheduleRetry(new CallbackRunnable(AdmobRewardedInterstitialProvider.this, 1));
                    }
                });
    }

    @Override
    public void loadAd() {
        // On this path the flag passed to loadAdInternal is false.
        retryScheduler.reset();
        loadAdInternal(false);
    }
}
