/*
 * Loads and shows one AppLovin MAX interstitial at a time for the app-wide AdsManager. loadAd
 * resets the retry state and calls loadAdInternal, which passes a chain of guards and then creates
 * a fresh MaxInterstitialAd with a load listener. On success that listener records loadedTime and
 * notifies adsHost; on failure it clears loadStartTime and hands loadAdInternal to AdRetryHelper.
 * showAd swaps in a display listener bound to a new impression id, and when the ad is hidden or
 * fails to display, it drops the ad and starts the next load. The load listener, resume and
 * isAdReady all share loadStartTime and loadedTime.
 */
package ads.adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.ArrayList;
import java.util.UUID;

import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import app.ads2.AdsUtils;
import app.ads2.ForegroundActivityHolder;
import app.adtype.AdType;
import ads.director.AdLoadChecker;
import app.log.TagLogger;

public final class MaxInterstitialAdProvider implements AdsManager.InterstitialAdApi {
    public static final TagLogger LOG = new TagLogger("MaxInterstitialAdProvider");
    /**
     * Holds the listener lists and the dispatcher that every load, show, click and hide event is
     * reported through.
     */
    public final AdsPendingCallbacks adsHost;
    /**
     * Replaced on every load and set to null after a hide or a display failure, so a null value
     * means no ad is held.
     */
    public MaxInterstitialAd interstitialAd;
    public final AdsManager adManager;
    public final AdRetryHelper retryPolicy;
    /**
     * elapsedRealtime of the last successful load, read by the freshness check in isAdReady.
     */
    public long loadedTime;
    /**
     * elapsedRealtime when the current load began, or 0 once it has succeeded or failed. A nonzero
     * value less than 60 seconds old means a load is in flight.
     */
    public long loadStartTime;

    public MaxInterstitialAdProvider(AdsPendingCallbacks adsHost) {
        this.adsHost = adsHost;
        adManager = AdsManager.getInstance();
        retryPolicy = new AdRetryHelper();
    }

    @Override
    public boolean isAdReady() {
        // All three conditions must hold: an ad object exists, the SDK reports it ready, and
        // AdsUtils.isWithinFourHours accepts loadedTime.
        return interstitialAd != null && interstitialAd.isReady() && AdsUtils.isWithinFourHours(loadedTime);
    }

    @Override
    public void showAd(Activity activity, String scene, AdsManager.AppOpenAdListener listener) {
        // Assumes adPlatformFactory is an AdLoadChecker, since the cast throws ClassCastException
        // otherwise. Every early exit below still calls onAdFailedToShow, so the caller always
        // gets an outcome.
        if (!((AdLoadChecker) adManager.adPlatformFactory).canShowAd(AdType.Interstitial, scene)) {
            LOG.debug("Skip showAd, should not show");
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return;
        }

        if (!isAdReady()) {
            LOG.error("Interstitial Ad is not ready, fail to to show", null);
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return;
        }

        if (interstitialAd == null) {
            LOG.error("mInterstitialAd is null, should not be here", null);
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return;
        }

        // One random id per show, so the show, click, hide and revenue events of this impression
        // can be joined on it.
        String impressionId = UUID.randomUUID().toString();

        // Replaces the load listener. InterstitialDisplayAdapter leaves the load callbacks empty,
        // so only display events are handled from here on.
        interstitialAd.setListener(new InterstitialDisplayAdapter() {
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                int errorCode = error.getCode();
                LOG.error("==> onAdDisplayFailed, errorCode: " + errorCode, null);
                if (listener != null) {
                    listener.onAdFailedToShow();
                }
                // Nulling first makes isAdReady false, so loadAdInternal does not stop at its
                // already-loaded guard.
                interstitialAd = null;
                loadAdInternal();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                LOG.debug("==> onAdClicked");
                // Clicks go through adsHost.dispatchCallbacks, while the show and hide events
                // below loop over adsHost.callbacks directly.
                adsHost.dispatchCallbacks(new AdsPendingCallbacks.CallbackDispatcher() {
                    @Override
                    public void dispatch(AdsManager.AdsDefaultListener consumer) {
                        consumer.onAdClicked(AdType.Interstitial, scene, impressionId);
                    }
                });
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                LOG.debug("==> onAdDisplayed");
                if (listener != null) {
                    listener.onAdShowed();
                }
                ArrayList<AdsManager.AdEventCallback> callbacks = adsHost.callbacks;
                if (!callbacks.isEmpty()) {
                    for (AdsManager.AdEventCallback callback : callbacks) {
                        callback.onAdShowed(AdType.Interstitial, scene, impressionId);
                    }
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                LOG.debug("==> onAdHidden");
                if (listener != null) {
                    listener.onAdDismissed();
                }

                // The next load starts before the hide callbacks run, so a listener reacting to
                // onAdHidden may already see a load in flight.
                interstitialAd = null;
                loadAdInternal();
                ArrayList<AdsManager.AdEventCallback> callbacks = adsHost.callbacks;
                if (!callbacks.isEmpty()) {
                    for (AdsManager.AdEventCallback callback : callbacks) {
                        callback.onAdHidden(AdType.Interstitial, scene, impressionId);
                    }
                }
            }
        });
        // The scene and impression id travel with the ad as local extras, alongside the same
        // values held by the revenue listener.
        interstitialAd.setLocalExtraParameter("scene", scene);
        interstitialAd.setLocalExtraParameter("impression_id", impressionId);
        interstitialAd.setRevenueListener(new InterstitialRevenueListener(this, activity, scene, impressionId));
        interstitialAd.showAd();
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        // Only resets the retry state. interstitialAd and loadStartTime are left untouched.
        retryPolicy.reset();
    }

    @Override
    public void resume() {
        LOG.debug("==> resumeLoadAd");

        // Example: if a load started at elapsedRealtime 100000, a resume at 130000 sees 30000 <
        // 60000 and returns, while a resume at 170000 sees 70000 and calls loadAd.
        if (isAdReady() || (loadStartTime > 0 && (SystemClock.elapsedRealtime() - loadStartTime) < 60 * 1000L)) {
            LOG.debug("Is ready or loading, no need to load ad");
            return;
        }

        // Goes through loadAd rather than loadAdInternal, so the retry count starts over.
        loadAd();
    }

    /**
     * The load path shared by loadAd, scheduled retries and the reload after a show. It does not
     * reset the retry count itself, so consecutive failures keep accumulating in retryPolicy.
     */
    public void loadAdInternal() {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryPolicy.retryCount);

        AdsConfig adsConfig = adManager.adsConfig;
        // With no config yet, the method returns without logging and without scheduling a retry.
        if (adsConfig == null) {
            return;
        }

        String adUnitId = adsConfig.interstitialAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("InterstitialAdUnitId is empty, do not load");
            return;
        }
        LOG.debug("UnitId: " + adUnitId);

        if (isAdReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        // A load older than 60 seconds is treated as stale, and a new one replaces it.
        if (loadStartTime > 0 && (SystemClock.elapsedRealtime() - loadStartTime) < 60 * 1000L) {
            return;
        }

        // When backgroundLoading is on, the foreground check is skipped entirely.
        if (!adsConfig.backgroundLoading) {
            if (!AdsAppStateController.isAppInForeground()) {
                LOG.debug("Skip loading, not foreground");
                return;
            }
        }

        if (!((AdLoadChecker) AdsManager.getInstance().adPlatformFactory).canLoadAd(AdType.Interstitial)) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        // MaxInterstitialAd needs an Activity, so nothing loads until ForegroundActivityHolder
        // holds one.
        Activity activity = ForegroundActivityHolder.getInstance().currentActivity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        // Set before the ad is created, so resume and later calls see this load as in flight.
        loadStartTime = SystemClock.elapsedRealtime();
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        interstitialAd.setListener(new InterstitialLoadAdapter() {

            @Override
            public void onAdLoaded(MaxAd ad) {
                LOG.debug("==> onAdLoaded, revenue: " + ad.getRevenue());

                // A success clears the retry history, so the next failure starts from the first
                // retry.
                retryPolicy.reset();
                loadedTime = SystemClock.elapsedRealtime();
                loadStartTime = 0;

                ArrayList<AdsManager.AdEventCallback> callbacks = adsHost.callbacks;
                if (!callbacks.isEmpty()) {
                    for (AdsManager.AdEventCallback callback : callbacks) {
                        callback.onAdLoaded(AdType.Interstitial);
                    }
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                int errorCode = error.getCode();
                String message = error.getMessage();
                LOG.error("==> onAdLoadFailed, errorCode: " + errorCode + ", message: " + message + ", retried: " + retryPolicy.retryCount, null);

                // Cleared so that the retried loadAdInternal is not blocked by the in-flight
                // guard.
                loadStartTime = 0;
                retryPolicy.scheduleRetry(() -> loadAdInternal());
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public void loadAd() {
        retryPolicy.reset();
        loadAdInternal();
    }

    /**
     * Gives the display callbacks empty bodies, so the load listener only overrides onAdLoaded and
     * onAdLoadFailed.
     */
    public abstract static class InterstitialLoadAdapter implements MaxAdListener {

        @Override
        public void onAdClicked(MaxAd maxAd) {
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        }
    }

    /**
     * The mirror of InterstitialLoadAdapter: the load callbacks are empty and the subclass
     * supplies the display callbacks.
     */
    public abstract static class InterstitialDisplayAdapter implements MaxAdListener {

        @Override
        public void onAdLoaded(MaxAd maxAd) {
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        }
    }

}
