/*
 * Loads, caches and shows a single interstitial ad, and notifies the shared pending-callbacks list
 * of loads, impressions and clicks. State is shared between load and show: the cached ad, the time
 * it loaded and the time a load started. A load start time of zero means no load is in flight. A
 * load is skipped while one started under 60 seconds ago, or while a cached ad still passes the
 * age check. When the ad is dismissed or fails to show, the cache is cleared and a new load
 * begins, so the next show has an ad. Failed loads clear the in-flight marker and hand a retry to
 * the retry helper.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.google.android.gms.ads.AdRequest;

import java.util.Iterator;
import java.util.UUID;

import app.ads2.AdLoadPolicy;
import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import app.ads2.AdsUtils;
import app.ads2.ForegroundActivityHolder;
import app.adtype.AdType;
import app.dispatch.ActionCallback;
import app.log.TagLogger;
import app.ui.LogHelper;
import ads.director.AdLoadChecker;

public final class AdmobInterstitialAdProvider implements AdsManager.InterstitialAdApi {
    public static final TagLogger LOG = new TagLogger("AdmobInterstitialAdProvider");
    public final Context context;
    public final AdsManager adsManager;
    public final AdsPendingCallbacks adsListeners;
    public final AdRetryHelper retryHandler;
    /**
     * Null when nothing is cached: before the first load, after a failed load, and after the ad is
     * dismissed or fails to show.
     */
    public k9.a_2 interstitialAd;
    /**
     * elapsedRealtime in milliseconds when the cached ad arrived, checked by isAdReady for age.
     */
    public long loadedTime;
    /**
     * elapsedRealtime when the current load began, or 0 when no load is in flight; a value older
     * than 60 seconds no longer blocks a new load.
     */
    public long loadingStartTime;

    public AdmobInterstitialAdProvider(Application application,
                                       AdsPendingCallbacks pendingCallbacks) {
        this.context = application.getApplicationContext();
        this.adsListeners = pendingCallbacks;
        this.adsManager = AdsManager.getInstance();
        this.retryHandler = new AdRetryHelper();
    }

    @Override
    public boolean isAdReady() {
        // Ready only when an ad is cached and AdsUtils accepts loadedTime as recent enough.
        return this.interstitialAd != null && AdsUtils.isWithinFourHours(this.loadedTime);
    }

    @Override
    public void showAd(Activity activity, final String scene, final AdsManager.AppOpenAdListener listener) {
        // The show policy is checked before readiness, so a disallowed scene fails even when an ad
        // is cached.
        if (!((AdLoadChecker) this.adsManager.adPlatformFactory).canShowAd(AdType.Interstitial, scene)) {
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
        k9.a_2 interstitialAd = this.interstitialAd;
        // One request id per show is shared by the paid-event task and by the click and show
        // callbacks below, which lets listeners pair a showing's events.
        final String requestId = UUID.randomUUID().toString();
        interstitialAd.f(new InterstitialLoadTask(this, interstitialAd, scene, requestId));
        interstitialAd.d(new z8.k_2() {
            @Override
            public void onAdFailedToShowFullScreenContent(z8.b_2 adError) {
                LogHelper.appendAndLog(new StringBuilder("==> onAdFailedToShowFullScreenContent, errorCode: ").append(adError.a()).append(", msg: "), adError.b, AdmobInterstitialAdProvider.LOG);
                if (listener != null) {
                    listener.onAdFailedToShow();
                }
                // Clearing the cache before doLoadAd matters: otherwise isAdReady would still see
                // the unusable ad and doLoadAd would skip the reload.
                AdmobInterstitialAdProvider.this.interstitialAd = null;
                AdmobInterstitialAdProvider.this.doLoadAd();
            }

            @Override
            public void onAdClicked() {
                AdmobInterstitialAdProvider.LOG.debug("==> onAdClicked");
                AdsPendingCallbacks pendingCallbacks = AdmobInterstitialAdProvider.this.adsListeners;
                if (!pendingCallbacks.callbacks.isEmpty()) {
                    Iterator<AdsManager.AdsDefaultListener> iterator = pendingCallbacks.callbacks.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onAdClicked(AdType.Interstitial, scene, requestId);
                    }
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                AdmobInterstitialAdProvider.LOG.debug("==> onAdDismissedFullScreenContent");
                if (listener != null) {
                    listener.onAdDismissed();
                }
                // Same reason as on failure: the used ad must be dropped first, or doLoadAd
                // returns early with "already loaded".
                AdmobInterstitialAdProvider.this.interstitialAd = null;
                AdmobInterstitialAdProvider.this.adsListeners.dispatchCallbacks(new RemoteConfigFetchContinuation(0, scene, requestId));
                AdmobInterstitialAdProvider.this.doLoadAd();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                AdmobInterstitialAdProvider.LOG.debug("==> onAdShowedFullScreenContent");
                if (listener != null) {
                    listener.onAdShowed();
                }
                AdsPendingCallbacks pendingCallbacks = AdmobInterstitialAdProvider.this.adsListeners;
                if (!pendingCallbacks.callbacks.isEmpty()) {
                    Iterator<AdsManager.AdsDefaultListener> iterator = pendingCallbacks.callbacks.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onAdShowed(AdType.Interstitial, scene, requestId);
                    }
                }
            }
        });
        interstitialAd.g(activity);
    }

    @Override
    public void pauseLoad() {
        LOG.debug("==> pauseLoadAd");
        // Only the retry helper is reset; a load already in flight is not cancelled and
        // loadingStartTime is left as is.
        this.retryHandler.reset();
    }

    @Override
    public void resumeLoad() {
        LOG.debug("==> resumeLoadAd");
        // Loads only if nothing usable is cached and no recent load is running. For example, with
        // loadingStartTime 1000 ms and now 50000 ms the gap is 49000, under 60000, so it skips; at
        // 70000 ms the gap is 69000 and it loads.
        if (!isAdReady() && !((this.loadingStartTime > 0L) && (SystemClock.elapsedRealtime() - this.loadingStartTime < 60L * 1000L))) {
            loadAd();
        } else {
            LOG.debug("Is ready or loading, no need to load ad");
        }
    }

    /**
     * Unlike loadAd, this keeps the retry count, which is why the failure path can retry through
     * it. Each guard below returns silently without scheduling a retry.
     */
    public void doLoadAd() {
        LOG.debug("==> doLoadAd, retriedTimes: " + this.retryHandler.retryCount);

        AdsConfig config = this.adsManager.adsConfig;
        if (config == null) {
            return;
        }

        String adUnitId = config.interstitialAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("InterstitialAdUnitId is empty, do not load");
            return;
        }
        if (isAdReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        if ((this.loadingStartTime > 0L) && (SystemClock.elapsedRealtime() - this.loadingStartTime < 60L * 1000L)) {
            LOG.debug("Skip loading, already loading");
            return;
        }
        if (!config.backgroundLoading && !AdsAppStateController.isAppInForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }

        AdLoadPolicy adLoadAgent = this.adsManager.adPlatformFactory;
        if (!((AdLoadChecker) adLoadAgent).canLoadAd(AdType.Interstitial)) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        // Loading needs a live activity from ForegroundActivityHolder; if none is held, no load
        // starts and no retry is scheduled.
        ForegroundActivityHolder snapshot = ForegroundActivityHolder.getInstance();
        Activity activity = snapshot.currentActivity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        // Marked before the request so any doLoadAd or resumeLoad within the next 60 seconds
        // treats a load as in flight.
        this.loadingStartTime = SystemClock.elapsedRealtime();
        AdRequest.Builder builder = new AdRequest.Builder();
        k9.a_2.c(activity, adUnitId, new AdRequest(builder), new k9.b_2() {
            @Override
            public void onAdLoaded(k9.a_2 interstitialAd) {
                AdmobInterstitialAdProvider.LOG.debug("==> onAdLoaded");
                AdmobInterstitialAdProvider.this.interstitialAd = interstitialAd;
                AdmobInterstitialAdProvider.this.retryHandler.reset();
                AdmobInterstitialAdProvider.this.loadedTime = SystemClock.elapsedRealtime();
                // Clearing the in-flight marker together with storing loadedTime leaves isAdReady
                // as the only reason later loads are skipped.
                AdmobInterstitialAdProvider.this.loadingStartTime = 0L;
                AdsPendingCallbacks pendingCallbacks = AdmobInterstitialAdProvider.this.adsListeners;
                if (!pendingCallbacks.callbacks.isEmpty()) {
                    Iterator<AdsManager.AdsDefaultListener> iterator = pendingCallbacks.callbacks.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onAdLoaded(AdType.Interstitial);
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(z8.l_2 loadAdError) {
                int errorCode = loadAdError.a;
                String errorMessage = loadAdError.b;
                int retries = AdmobInterstitialAdProvider.this.retryHandler.retryCount;
                AdmobInterstitialAdProvider.LOG.error("==> onAdFailedToLoad, errorCode: " + errorCode + ", msg: " + errorMessage + ", retried: " + retries, null);
                AdmobInterstitialAdProvider.this.interstitialAd = null;
                // The marker is cleared before scheduling the retry, so the retried attempt is not
                // rejected as already loading.
                AdmobInterstitialAdProvider.this.loadingStartTime = 0L;
                AdmobInterstitialAdProvider.this.retryHandler.scheduleRetry(new ActionCallback(AdmobInterstitialAdProvider.this, 2));
            }
        });
    }

    @Override
    public void loadAd() {
        // A fresh load request starts the retry count from scratch before running the guarded
        // load.
        this.retryHandler.reset();
        doLoadAd();
    }
}
