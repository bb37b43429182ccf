/*
 * Loads and caches one AdMob native ad at a time, gives it to an AdmobNativeAdPresenter, then
 * starts the next load. doLoadAd runs a chain of guards before building a loader: a config with a
 * non-empty unit id, no usable cached ad, no load started in the last 60 seconds, foreground or
 * background loading allowed, the policy allows it, and a foreground activity exists. The listener
 * it creates forwards close, impression and click events to the pending callbacks and schedules a
 * retry on failure. loadAd resets the retry count before loading; the retry path calls doLoadAd so
 * the count keeps growing.
 */
package app.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import app.ads2.AdLoadPolicy;
import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import app.ads2.AdsUtils;
import app.ads2.ForegroundActivityHolder;
import app.adtype.AdType;
import app.callbacks.ActionCallbacks;
import app.callbacks.SurfaceCallbacks;
import app.dispatch.CallbackRouter;
import app.log.TagLogger;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.us;

import java.util.ArrayList;
import java.util.Iterator;

public final class AdmobNativeAdProvider implements AdsManager.BannerAdApi {
    public static final TagLogger logger = new TagLogger("AdmobNativeAdProvider");
    /**
     * Holds the cached ad, or null when there is none. It is cleared on load failure and once the
     * ad is handed to a presenter.
     */
    public o9.a_2 nativeAd;
    public NativeAdListener listener;
    public long lastLoadTimeMillis;
    /**
     * Set to SystemClock.elapsedRealtime() when a load starts and reset to 0 on failure. A value
     * above 0 counts as loading for 60 seconds after it was set.
     */
    public long loadingStartMillis;
    public final AdsManager adManager = AdsManager.getInstance();
    public final AdsPendingCallbacks context;
    public final AdRetryHelper retryPolicy;

    public AdmobNativeAdProvider(AdsPendingCallbacks adsPendingCallbacks) {
        this.context = adsPendingCallbacks;
        this.retryPolicy = new AdRetryHelper();
    }

    @Override
    public final boolean isReady() {
        // An ad only counts as ready if one is held and AdsUtils.isWithinFourHours accepts
        // lastLoadTimeMillis. A stale cached ad therefore does not block a new load.
        return this.nativeAd != null && AdsUtils.isWithinFourHours(this.lastLoadTimeMillis);
    }

    @Override
    public final void onPresenterDestroyed(AdsManager.AbstractNativeAd abstractNativeAd) {
        o9.a_2 ad = this.nativeAd;
        // Only AdmobNativeAdPresenter instances receive the ad. For any other presenter type, the
        // cached ad stays where it is.
        if (ad != null && (abstractNativeAd instanceof AdmobNativeAdPresenter)) {
            ((AdmobNativeAdPresenter) abstractNativeAd).onAdLoaded(ad, null, this.listener);
            // Both fields are cleared before doLoadAd runs. Otherwise isReady would still be true
            // and the new load would be skipped as already loaded.
            this.nativeAd = null;
            this.listener = null;
            doLoadAd();
        }
    }

    @Override
    public final void pauseLoad() {
        logger.debug("==> pauseLoadAd");
        // Only the retry state is reset. A load already in flight is not cancelled.
        this.retryPolicy.reset();
    }

    @Override
    public final void resumeLoad() {
        logger.debug("==> resumeLoadAd");
        // For example, a load started 30 seconds ago counts as loading, so nothing happens. One
        // started 70 seconds ago is treated as abandoned, so a new load begins.
        boolean isLoading = this.loadingStartMillis > 0 && SystemClock.elapsedRealtime() - this.loadingStartMillis < 60000L;
        if (!isReady() && !isLoading) {
            loadAd();
        } else {
            logger.debug("Is ready or loading, no need to load ad");
        }
    }

    /**
     * Unlike loadAd, this does not reset the retry count, which is why failure retries come back
     * through here. A null adsConfig returns silently without a log line.
     */
    public final void doLoadAd() {
        TagLogger tagLogger = logger;
        tagLogger.debug("==> doLoadAd, retriedTimes: " + this.retryPolicy.retryCount);
        AdsManager adsManager = this.adManager;
        AdsConfig adsConfig = adsManager.adsConfig;
        if (adsConfig != null) {
            String str = adsConfig.nativeAdUnitId;
            if (!TextUtils.isEmpty(str)) {
                if (isReady()) {
                    tagLogger.debug("Skip loading, already loaded");
                    return;
                }
                boolean z10 = false;
                if (this.loadingStartMillis > 0) {
                    z10 = SystemClock.elapsedRealtime() - this.loadingStartMillis < 60000L;
                }
                if (z10) {
                    tagLogger.debug("Skip loading, already loading");
                } else if (!adsConfig.backgroundLoading && !AdsAppStateController.isAppInForeground()) {
                    tagLogger.debug("Skip loading, not foreground");
                } else if (!((AdLoadPolicy) adsManager.adPlatformFactory).canLoadAd(AdType.Native)) {
                    tagLogger.debug("Skip loading, should not load");
                } else {
                    // An Activity is required to build the loader. Without a foreground activity
                    // the load is dropped, and no retry is scheduled.
                    Activity activity = ForegroundActivityHolder.getInstance().currentActivity;
                    if (activity == null) {
                        tagLogger.debug("HeldActivity is empty, do not load");
                        return;
                    }
                    // The start time is stamped before the loader is built. A second call within
                    // 60 seconds then skips even if the loader has not responded yet.
                    this.loadingStartMillis = SystemClock.elapsedRealtime();
                    // adUnitId and placement stay null until a presenter fills them in at show
                    // time. Until then, all three event callbacks below dispatch nothing.
                    NativeAdListener nativeAdListener = new NativeAdListener() {
                        @Override
                        public final void onAdClosed() {
                            logger.debug("==> onAdClosed");
                            if (!TextUtils.isEmpty(adUnitId)) {
                                context.dispatchCallbacks(new AdsCallbackWrapper(0, this, adUnitId));
                            }
                        }

                        @Override
                        public final void onAdFailedToLoad(z8.l_2 loadAdError) {
                            logger.error("==> onAdFailedToLoad, errorCode: " + loadAdError.a + ", msg: " + loadAdError.b, null);
                            // A failure clears the ad and the loading stamp, then hands retry
                            // scheduling to the retry helper. This is the only path in this class
                            // that schedules a retry.
                            AdmobNativeAdProvider.this.nativeAd = null;
                            AdmobNativeAdProvider.this.loadingStartMillis = 0;
                            AdmobNativeAdProvider.this.retryPolicy.scheduleRetry(new CallbackRouter(AdmobNativeAdProvider.this, 2));
                        }

                        @Override
                        public final void onAdImpression() {
                            logger.debug("==> onAdImpression");
                            if (!TextUtils.isEmpty(adUnitId)) {
                                context.dispatchCallbacks(new SurfaceCallbacks(1, this, adUnitId));
                            }
                        }

                        @Override
                        public final void onAdClicked() {
                            logger.debug("==> onAdClicked");
                            if (!TextUtils.isEmpty(adUnitId)) {
                                // Unlike close and impression, clicks are delivered by walking the
                                // callback list directly, passing the Native type, adUnitId and
                                // placement to each listener.
                                ArrayList arrayList = context.callbacks;
                                if (!arrayList.isEmpty()) {
                                    Iterator it = arrayList.iterator();
                                    while (it.hasNext()) {
                                        AdsManager.AdsDefaultListener adsDefaultListener = (AdsManager.AdsDefaultListener) it.next();
                                        adsDefaultListener.onAdClicked(AdType.Native, adUnitId, placement);
                                    }
                                }
                            }
                        }
                    };
                    z8.g_2.a_2 loaderBuilder = new z8.g_2.a_2(activity, str);
                    loaderBuilder.b(new ActionCallbacks(this, nativeAdListener));
                    loaderBuilder.c(nativeAdListener);
                    try {
                        // Native ad options are set through the builder's delegate. If that remote
                        // call throws, the error is logged and the load goes ahead without the
                        // options.
                        loaderBuilder.b.L1(new us(4, false, -1, false, 1, null, false, 0, 0, false, 1 - 1));
                    } catch (RemoteException e10) {
                        j9.j_2.h("Failed to specify native ad options", e10);
                    }
                    z8.g_2 adLoader = loaderBuilder.a();
                    AdRequest.Builder builder = new AdRequest.Builder();
                    adLoader.a(new AdRequest(builder).a);
                }
            } else {
                tagLogger.debug("NativeAdUnitId is empty, do not load");
            }
        }
    }

    @Override
    public final void loadAd() {
        // An explicit load request starts the retry sequence from zero.
        this.retryPolicy.reset();
        doLoadAd();
    }


    /**
     * The load listener for one ad. Its two fields are written by the presenter when the ad is
     * shown and read by the event callbacks.
     */
    public static class NativeAdListener extends z8.e_2 {
        public String adUnitId = null;
        public String placement = null;
    }
}
