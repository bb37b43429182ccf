/*
 * Coordinates ad loading for the whole app through one AdsManager instance. Loading begins only
 * once startLoading has run and appInForeground is true. doInitializeIfNeeded then ties app
 * background and foreground to pausing and resuming the format loaders, watches for networks,
 * initializes Audience Network and the AdsController, and starts the app open loader. Until
 * initialized is true, native and banner requests get placeholder presenters queued in
 * PendingAdsRequests. Afterwards they go to the controller's loaders after checks against the
 * AdLoadPolicy and the AdsConfig. The nested interfaces accept an event under any of several
 * names, because each default method forwards to the next name.
 */
package com.velvotra.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.ads.AdmobNativeAdProvider;
import app.ads2.AdLoadPolicy;
import app.ads2.AdsConfig;
import app.ads2.ForegroundActivityHolder;
import app.ads2.MediationInitCallback;
import app.ads2.NativeAdConfig;
import app.dispatch2.DispatchRunnable;
import app.log.TagLogger;

import ads.director.AdLoadChecker;
import ads.director.AppOpenAdCallback;
import ads.director.BaseAppOpenLandingActivity;

import com.velvotra.director.AdsDebugActivity;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.facebook.ads.AudienceNetworkAds;

import app.adtype.AdType;
import ads.IlrdInfo;

import java.util.UUID;

public final class AdsManager {
    public static final TagLogger logger = TagLogger.forClass(AdsManager.class);

    public static volatile AdsManager instance;

    public static AdsManager getInstance() {
        if (instance == null) {
            synchronized (AdsManager.class) {
                if (instance == null) {
                    instance = new AdsManager();
                }
            }
        }

        return instance;
    }

    /**
     * The mediation backend; doInitializeIfNeeded and createNativeAdPresenter call it without a
     * null check, so it must be set before them, while setAdsConfig allows it to be absent.
     */
    public AdsController adsListener;
    public Application application;

    /**
     * Always cast to AdLoadChecker, whose canLoadAd and canShowAd gate each request and whose
     * application goes to Audience Network; any other implementation fails those casts.
     */
    public AdLoadPolicy adPlatformFactory;

    /**
     * Chooses between queuing requests as pending and serving them directly, and gates pausing and
     * resuming the non-app-open loaders; nothing in this class sets it to true.
     */
    public volatile boolean initialized = false;

    /**
     * doInitializeIfNeeded does nothing unless both are true; startLoading sets loadingStarted,
     * and nothing in this class sets appInForeground.
     */
    public volatile boolean appInForeground = false;
    public volatile boolean loadingStarted = false;

    /**
     * Handed to setTestMode before the controller initializes.
     */
    public boolean pendingInit = false;

    public AdsConfig adsConfig;
    /**
     * Runs posted work on the main thread, such as network events and native loads.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The five loaders are dereferenced without null checks by resumeLoadAds, loadAds and the
     * app-state listener, so all must be assigned before those run; appOpenAd is the
     * BannerAdFactory that builds banners.
     */
    public AdsEventListener backToFrontAd;
    public InterstitialAdApi interstitialAd;
    public DebugAdApi rewardedAd;
    public RewardedAdApi nativeAd;
    public BannerLoader bannerAd;
    public BannerAdFactory appOpenAd;

    public final AdsPendingCallbacks pendingCallbacks = new AdsPendingCallbacks();
    /** Observers told when the app comes back to the front (BackToFrontObserver). */
    public final BackToFrontRegistry backToFrontRegistry = new BackToFrontRegistry();

    public static final class BackToFrontRegistry {
        public final java.util.ArrayList observers = new java.util.ArrayList();
    }
    /**
     * Holds both the queued native placeholders and the queued banner placeholders.
     */
    public final PendingAdsRequests pendingNativeRequests = new PendingAdsRequests();

    /**
     * Resumes all five loaders; through AdLoader's defaults, each resumeLoad call reaches
     * whichever of resumeLoad, resumeLoadAd or resume a loader implements.
     */
    public static void resumeLoadAds(AdsManager adsManager) {
        logger.debug("==> resumeLoadAds");
        adsManager.backToFrontAd.resumeLoad();

        adsManager.interstitialAd.resumeLoad();
        adsManager.rewardedAd.resumeLoad();
        adsManager.nativeAd.resumeLoad();

        adsManager.bannerAd.resumeLoad();
    }

    public final void startLoading(Activity heldActivity) {
        // heldActivity must not be null, since the log line reads its class before any check.
        logger.debug("==> startLoading, heldActivity: " + heldActivity.getClass().getSimpleName());
        // Repeat calls return here, so only the first call can record an activity and attempt
        // initialization from this path.
        if (loadingStarted) {
            return;
        }

        // An activity already held is kept; heldActivity fills the slot only when it is empty.
        if (ForegroundActivityHolder.getInstance().currentActivity == null) {
            ForegroundActivityHolder.getInstance().currentActivity = heldActivity;
        }

        loadingStarted = true;
        doInitializeIfNeeded();
    }

    public final void doInitializeIfNeeded() {
        logger.debug("==> doInitializeIfNeeded");
        // With either flag false nothing happens, and a later call is needed once both are true.
        // Nothing here checks for an earlier run, so each call that gets past this registers
        // another listener and network callback and repeats the controller setup.
        if (!appInForeground || !loadingStarted) {
            return;
        }

        // Register AppStateController
        AdsAppStateController.getInstance().listeners.add(new AdsAppStateController.AppStateListener() {
            // Before initialization only the app open loader is paused; after it, all five are
            // paused and the app open loader gets pauseLoad a second time below.
            @Override
            public final void onBackground() {
                logger.debug("==> onAppGoBackground");
                if (initialized) {
                    logger.info("Pause ads loading");
                    logger.debug("==> pauseLoadAds");
                    backToFrontAd.pauseLoad();

                    interstitialAd.pauseLoad();
                    rewardedAd.pauseLoad();
                    nativeAd.pauseLoad();

                    bannerAd.pauseLoad();
                }

                // Runs even while initialized is false, so the app open loader, which
                // doInitializeIfNeeded starts loading directly, is paused in both cases.
                backToFrontAd.pauseLoad();
            }

            @Override
            public final void onForeground() {
                logger.debug("==> onAppGoForeground");
                if (initialized) {
                    logger.info("Resume ads loading");
                    resumeLoadAds(AdsManager.this);
                }

                // Likewise resumes the app open loader in both cases; when initialized, it is
                // resumed twice, once inside resumeLoadAds.
                backToFrontAd.resumeLoad();
            }
        });

        // Monitor network
        ConnectivityManager connMgr = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A default NetworkRequest is used, with no capabilities or transports added.
        NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();
        NetworkRequest networkRequest = networkRequestBuilder.build();
        try {
            // The callback may run off the main thread, so onAvailable only posts its work to
            // mainHandler.
            connMgr.registerNetworkCallback(networkRequest, new ConnectivityManager.NetworkCallback() {
                @Override
                public final void onAvailable(Network network) {
                    logger.debug("==> onNetworkAvailable");
                    mainHandler.post(new androidx.activity.k_2(AdsManager.this, 3));
                }
            });
        } catch (Exception ex) {
            // A failed registration is logged and initialization goes on without network events.
            logger.error(null, ex);
        }

        // Initialize
        long startInitTime = SystemClock.elapsedRealtime();

        // Audience Network is initialized with the Application that the AdLoadChecker holds,
        // before the controller starts.
        AudienceNetworkAds.initialize(((AdLoadChecker) this.adPlatformFactory).application);

        // Test mode goes in before initializeAds; the calls after it read adsConfig without a
        // check, so setAdsConfig must have run first.
        this.adsListener.setTestMode(this.pendingInit);
        this.adsListener.initializeAds();
        this.adsListener.destroyAds();
        // autoLoadEnabled feeds setDebugEnabled and logEnabled feeds setPersonalizedAds, the same
        // mapping setAdsConfig uses, so a change must go to both places.
        this.adsListener.setDebugEnabled(this.adsConfig.autoLoadEnabled);
        this.adsListener.setPersonalizedAds(this.adsConfig.logEnabled);

        AdsController adsListener = this.adsListener;
        // The start time is taken from elapsedRealtime before the SDK calls, so the callback
        // receives the moment initialization began.
        adsListener.setAdsListener(new MediationInitCallback(this, startInitTime));
        // Only the app open loader starts loading here; loadAds loads all five formats.
        this.backToFrontAd.loadAd();
    }

    /**
     * Readiness reflects only the interstitial loader; an unset loader counts as not ready, as
     * does one that implements neither isReady nor isAdReady.
     */
    public final boolean isAdReady() {
        AdLoader adLoader = this.interstitialAd;
        return adLoader != null && adLoader.isReady();
    }

    public final void loadAds() {
        logger.debug("==> loadAds");
        backToFrontAd.loadAd();

        interstitialAd.loadAd();
        rewardedAd.loadAd();
        nativeAd.loadAd();

        bannerAd.loadAd();
    }

    /**
     * Before initialization, returns a queued placeholder. After it, returns the controller's
     * loader with a load posted to the main thread, or null when the native unit id is empty or
     * the policy refuses loading. Unlike the banner path, the null case tells the listener
     * nothing.
     */
    public final NativeAdPresenter createNativeAdPresenter(NativeAdListener listener) {
        if (!initialized) {
            logger.debug("Ads is not initialized, create PendingNativeAdPresenter");
            PendingAdsRequests pendingRequests = pendingNativeRequests;
            PendingAdsRequests.PendingNativePresenter pendingPresenter = new PendingAdsRequests.PendingNativePresenter(pendingRequests, listener);
            pendingRequests.pendingNativeRequests.add(pendingPresenter);
            return pendingPresenter;
        }
        if (!TextUtils.isEmpty(adsConfig.nativeAdUnitId)) {
            AdLoadPolicy adLoadPolicy = adPlatformFactory;
            AdType adType = AdType.Native;
            if (((AdLoadChecker) adLoadPolicy).canLoadAd(adType)) {
                AbstractNativeAd<?, ?, ?> nativeAdLoader = adsListener.getNativeAdLoader();
                // The listener must be attached before the load is posted, since
                // AbstractNativeAd.onAdLoaded calls it without a null check.
                nativeAdLoader.listener = listener;
                // The load runs on a later main-thread turn, so the loader is returned before
                // loading starts.
                mainHandler.post(new DispatchRunnable(3, this, nativeAdLoader));
                return nativeAdLoader;
            }
        }
        return null;
    }

    /**
     * config must not be null; when no controller is set yet, the two flags reach it later through
     * doInitializeIfNeeded.
     */
    public final void setAdsConfig(AdsConfig config) {
        adsConfig = config;
        AdsController controller = adsListener;
        if (controller != null) {
            controller.setDebugEnabled(config.autoLoadEnabled);
            adsListener.setPersonalizedAds(adsConfig.logEnabled);
        }
    }

    /**
     * True only when the policy allows showing and the format has a unit id, with null and empty
     * ids both counting as missing. For example, a banner placement that the policy accepts still
     * gives false while the banner unit id is empty.
     */
    public final boolean shouldShowAd(AdType adType, String placementName) {
        AdLoadPolicy adLoadPolicy = adPlatformFactory;
        if (adLoadPolicy != null && ((AdLoadChecker) adLoadPolicy).canShowAd(adType, placementName)) {
            AdsConfig config = adsConfig;
            if (config != null && !TextUtils.isEmpty(config.getAdUnitId(adType))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the native path, this needs both canLoadAd and canShowAd for the placement and
     * reports each refusal through listener.onAdFailed; a pending placeholder skips all these
     * checks.
     */
    public final BannerAdPresenter createBannerAdPresenter(Activity activity, ViewGroup container, String placementName, BannerAdListener listener) {
        if (!initialized) {
            logger.debug("Ads is not initialized, create PendingBannerAdPresenter");
            PendingAdsRequests pendingRequests = pendingNativeRequests;
            PendingAdsRequests.PendingBannerPresenter pendingPresenter = new PendingAdsRequests.PendingBannerPresenter(pendingRequests, activity, container, placementName, listener);
            pendingRequests.pendingBannerRequests.add(pendingPresenter);
            return pendingPresenter;
        }
        if (!TextUtils.isEmpty(adsConfig.bannerAdUnitId)) {
            AdLoadPolicy adLoadPolicy = adPlatformFactory;
            AdType adType = AdType.Banner;
            if (((AdLoadChecker) adLoadPolicy).canLoadAd(adType) && ((AdLoadChecker) adPlatformFactory).canShowAd(adType, placementName)) {
                // With BannerAdFactory's defaults, create reaches showBanner, which reports
                // failure and returns null unless the factory overrides create or showBanner.
                return appOpenAd.create(activity, container, placementName, listener);
            }
        }
        if (listener != null) {
            listener.onAdFailed();
        }
        return null;
    }

    public final void showInterstitialAd(Activity activity, String placementName, AppOpenAdListener listener) {
        // The interstitial is shown only when both a config and a loader exist; otherwise the
        // listener's onAdFailedToShow runs, which by default forwards to onFailedToShow.
        if (adsConfig != null) {
            InterstitialAdApi interstitialAdApi = interstitialAd;
            if (interstitialAdApi != null) {
                // A loader that implements neither show nor showAd ends in InterstitialAdApi's
                // default, which reports the failure to the listener.
                interstitialAdApi.show(activity, placementName, listener);
                return;
            }
        }
        if (listener != null) {
            listener.onAdFailedToShow();
        }
    }

    /**
     * Listens to ad events. Every event has a default (no) handling. AdEventCallback, AdsListener
     * and AdsDefaultListener are one listener type under the names its users give it.
     */
    public interface AdEventCallback {
        default void onAdRequested(AdType adType) {
        }

        default void onAdShown(AdType adType, String scene, String adUnitName) {
        }

        default void onImpressionData(IlrdInfo ilrdInfo) {
        }

        default void onAdFailed(AdType adType, String scene, String adUnitName) {
        }

        default void onAdLoaded(AdType adType, String scene, String adUnitName) {
        }

        /**
         * This forwards from the three-argument click name to onAdClicked2, so a listener that
         * overrides only onAdClicked2 still receives onAdClicked calls.
         */
        default void onAdClicked(AdType adType, String scene, String adUnitName) {
            onAdClicked2(adType, scene, adUnitName);
        }

        default void onActivity(Activity activity) {
        }

        // The same events under the names the providers and trackers use. Each forwards to the
        // name a listener may implement instead.

        default void onAdClicked2(AdType adType, String scene, String impressionId) {
        }

        /**
         * Trace: onAdShowed calls onAdShowed2, which calls onAdShown, so a listener that overrides
         * only onAdShown receives all three; overriding onAdShowed2 instead stops the chain before
         * onAdShown.
         */
        default void onAdShowed(AdType adType, String scene, String impressionId) {
            onAdShowed2(adType, scene, impressionId);
        }

        default void onAdShowed2(AdType adType, String scene, String impressionId) {
            onAdShown(adType, scene, impressionId);
        }

        default void onAdHidden(AdType adType, String scene, String impressionId) {
            onAdClosed(adType, scene, impressionId);
        }

        default void onAdClosed(AdType adType, String scene, String impressionId) {
        }

        /**
         * This one-argument overload is separate from onAdLoaded with scene and unit name; neither
         * forwards to the other.
         */
        default void onAdLoaded(AdType adType) {
        }

        default void onAdEvent(AdType adType) {
        }

        default void onAdRewarded(AdType adType, String scene, String impressionId) {
        }

        /**
         * A call to onIlrdInfo stops at the first of onIlrdInfo, onAdRevenue and onImpressionData
         * that the listener overrides, in that order.
         */
        default void onIlrdInfo(IlrdInfo ilrdInfo) {
            onAdRevenue(ilrdInfo);
        }

        default void onAdRevenue(IlrdInfo ilrdInfo) {
            onImpressionData(ilrdInfo);
        }

        /** The activity that ads are shown over changed. */
        default void handle(Activity activity) {
            // A call to handle passes through onHeldActivityChanged to onActivity, stopping at the
            // first of the three that the listener overrides.
            onHeldActivityChanged(activity);
        }

        default void onHeldActivityChanged(Activity activity) {
            onActivity(activity);
        }
    }

    /**
     * Loads one ad format in the background. Providers name pause, resume and ready differently
     * (pauseLoad or pauseLoadAd, resumeLoad, resumeLoadAd or resume, isReady or isAdReady); each
     * name forwards to the other, so a provider implements one name of each.
     */
    public interface AdLoader {
        void loadAd();

        default void pauseLoad() {
            pauseLoadAd();
        }

        default void pauseLoadAd() {
        }

        default void resumeLoad() {
            resumeLoadAd();
        }

        default void resumeLoadAd() {
            resume();
        }

        default void resume() {
        }

        default boolean isReady() {
            return isAdReady();
        }

        /**
         * A loader that overrides neither readiness name always reports not ready.
         */
        default boolean isAdReady() {
            return false;
        }
    }

    public interface AdsMarker {

    }

    public interface RewardedAdApi extends AdLoader {
    }

    public interface InterstitialAdApi extends AdLoader {
        /**
         * Forwards to showAd, whose default only reports a failure, so the listener still gets an
         * answer when a loader implements neither name.
         */
        default void show(Activity activity, String placementName, AppOpenAdListener listener) {
            showAd(activity, placementName, listener);
        }

        /** Same as show, under the name some providers implement. */
        default void showAd(Activity activity, String placementName, AppOpenAdListener listener) {
            if (listener != null) {
                listener.onAdFailedToShow();
            }
        }
    }

    /** Loads native ads and hands a loaded one to a presenter. */
    public interface BannerLoader extends AdLoader {
        /**
         * The chain runs bindNativeAd, consumeAd, attachPresenter, then onPresenterDestroyed; a
         * call to any of them ends at the first one the loader overrides, and does nothing when
         * none is overridden.
         */
        default void bindNativeAd(AbstractNativeAd loader) {
            consumeAd(loader);
        }

        default void consumeAd(AbstractNativeAd presenter) {
            attachPresenter(presenter);
        }

        default void attachPresenter(AbstractNativeAd presenter) {
            onPresenterDestroyed(presenter);
        }

        default void onPresenterDestroyed(AbstractNativeAd presenter) {
        }
    }

    /** The native ad loader of a mediation (see BannerLoader). */
    public interface BannerAdApi extends BannerLoader {
    }

    /** The rewarded ad loader; the ads debug screen shows its ads. */
    public interface DebugAdApi extends AdLoader{
        /**
         * showDebug reaches showAd, which does nothing unless overridden.
         */
        default void showDebug(AdsDebugActivity activity, com.velvotra.director.NoOpAdListener noOpListener) {
            showAd(activity, noOpListener);
        }

        default void showAd(AdsDebugActivity activity, com.velvotra.director.NoOpAdListener noOpListener) {
        }
    }


    /**
     * Base for each mediation's native presenter; the type parameters hold the loaded ad, the
     * loader that produced it and its platform listener, all filled by onAdLoaded. Showing runs
     * show, then doShow, then the subclass's showAd. Redeclaring showAd as abstract replaces
     * NativeAdPresenter's default, which would otherwise forward back to show.
     */
    public abstract static class AbstractNativeAd<TAd, TLoader, TPlatformListener> implements NativeAdPresenter {
        public NativeAdListener listener;
        public boolean destroyed = false;
        public TAd nativeAd;
        public TLoader loader;
        public TPlatformListener platformListener;
        public String requestId;

        public void doShow(ViewGroup adContainer, NativeAdConfig config, String placementName, NativeAdShowListener showListener) {
            showAd(adContainer, config, placementName, showListener);
        }

        /** Shows the loaded ad; each mediation's presenter implements it. */
        @Override
        public abstract void showAd(ViewGroup adContainer, NativeAdConfig config, String placementName, NativeAdShowListener showListener);

        @Override
        public final void show(ViewGroup adContainer, NativeAdConfig config, String placementName, NativeAdShowListener showListener) {
            doShow(adContainer, config, placementName, showListener);
        }

        /**
         * The casts are unchecked, so a wrong argument type passes here and can surface later as
         * ClassCastException where a field is used as its type parameter. Each load gets a fresh
         * random requestId before the listener hears of it, and listener must already be set.
         */
        public final void onAdLoaded(Object nativeAd, MaxNativeAdLoader loader, AdmobNativeAdProvider.NativeAdListener platformListener) {
            requestId = UUID.randomUUID().toString();

            this.nativeAd = (TAd) nativeAd;
            this.loader = (TLoader) loader;
            this.platformListener = (TPlatformListener) platformListener;

            this.listener.onNativeAdLoaded();
        }

        /** Frees the loaded ad; presenters implement this or release(). */
        public void releaseAd() {
            release();
        }

        public void release() {
        }

        /** The placement the ad is shown for, when the caller gives one. */
        public String placement;

        @Override
        public void destroy() {
            // release runs before destroyed is set, so release code still sees destroyed as false.
            releaseAd();
            destroyed = true;
        }
    }

    public interface NativeAdListener {
        void onNativeAdLoaded();
    }

    public interface NativeAdPresenter {
        void show(ViewGroup adContainer, NativeAdConfig config, String placementName, NativeAdShowListener showListener);

        /** Same as show, under the name some callers use. */
        default void showAd(ViewGroup adContainer, NativeAdConfig config, String placementName, NativeAdShowListener showListener) {
            show(adContainer, config, placementName, showListener);
        }

        /** Native ads need no pause or resume; a presenter may still react to them. */
        default void resume() {
        }

        default void pause() {
        }

        void destroy();

        /**
         * A presenter that overrides neither readiness name is never ready; PendingNativePresenter
         * overrides isReady to ask its wrapped presenter.
         */
        default boolean isReady() {
            return isAdReady();
        }

        default boolean isAdReady() {
            return false;
        }
    }

    public interface NativeAdShowListener {

        default void onAdLoading() {
        }

        default void onAdFailedToShow() {
        }

        default void onAdShowed() {
        }

        default void onAdDismissed() {
        }
    }

    public interface BannerAdPresenter {
        /**
         * show falls back to resume, which does nothing by default; PendingBannerPresenter
         * overrides show to forward it instead.
         */
        default void show() {
            resume();
        }

        default void resume() {
        }

        void destroy();

        void pause();
    }

    public interface AppOpenAdListener {
        default void onAdShowed() {
        }

        default void onAdFailedToShow() {
            onFailedToShow();
        }

        default void onAdDismissed() {
            onDismissed();
        }

        /** Same as onAdFailedToShow, under the name some listeners implement. */
        default void onFailedToShow() {
        }

        /** Same as onAdDismissed, under the name some listeners implement. */
        default void onDismissed() {
        }
    }


    public interface BannerAdListener extends BannerAdCallback {
        /**
         * isHandled reaches shouldRecordShowTime, which gives false unless overridden.
         */
        default boolean isHandled() {
            return shouldRecordShowTime();
        }

        /** Same as isHandled, under the name some listeners implement. */
        default boolean shouldRecordShowTime() {
            return false;
        }

        @Override
        default void onAdShowed() {
        }

        @Override
        default void onAdFailed() {
        }

        /** Same as onAdFailed, under the name the banner providers use. */
        default void onAdFailedToShow() {
            // A provider that calls onAdFailedToShow therefore reaches the listener's onAdFailed.
            onAdFailed();
        }
    }

    /** Told whether a banner could be shown. */
    public interface BannerAdCallback {
        /** Whether the banner should be a collapsible one. */
        default boolean isCollapsible() {
            return false;
        }

        default void onAdShowed() {
        }

        default void onAdFailed() {
        }
    }

    public interface BannerAdFactory {
        default BannerAdPresenter create(Activity activity, ViewGroup container, String placementName, BannerAdListener listener) {
            return showBanner(activity, container, placementName, listener);
        }

        /**
         * By default this refuses: it tells the listener the banner failed and returns null, just
         * as createBannerAdPresenter does for its own refusals.
         */
        default BannerAdPresenter showBanner(Activity activity, ViewGroup container, String placementName, BannerAdListener listener) {
            if (listener != null) {
                listener.onAdFailed();
            }
            return null;
        }
    }

    /** The app open ad loader. */
    public interface AdsEventListener extends AdLoader {
        /**
         * show reaches showAd, whose default reports failure through callback.onFailedToShow, so a
         * loader must override one of them to show anything.
         */
        default void show(BaseAppOpenLandingActivity activity, String scene, AppOpenAdCallback callback) {
            showAd(activity, scene, callback);
        }

        default void showAd(BaseAppOpenLandingActivity activity, String scene, AppOpenAdCallback callback) {
            if (callback != null) {
                callback.onFailedToShow();
            }
        }
    }

    /** Ad events, as the ad trackers receive them (see AdEventCallback). */
    public interface AdsListener extends AdEventCallback {
    }

    /** Ad events, as the ads manager hands them to its listeners (see AdEventCallback). */
    public interface AdsDefaultListener extends AdsListener {
    }

    /** Told when an ad could not be shown. */
    public interface AdShowFailureListener {
        void onFailedToShow();
    }

    /** Told how showing a full-screen ad went. Every step is optional to handle. */
    public interface ShowAdCallback {
        default void onAdShowed() {
        }

        default void onAdClosed() {
        }

        default void onAdFailedToShow() {
        }
    }

    /** Follows one full-screen ad while it shows. Every step is optional to handle. */
    public interface NativeAdEventListener extends ShowAdCallback {
        /**
         * onAdClosed forwards to onClosed, and onAdFailedToShow forwards through onShowFailed to
         * onFailedToShow.
         */
        @Override
        default void onAdClosed() {
            onClosed();
        }

        @Override
        default void onAdFailedToShow() {
            onShowFailed();
        }

        default void onAdClicked() {
        }

        /** The ad was closed. */
        default void onClosed() {
        }

        /** The ad failed to show. */
        default void onShowFailed() {
            onFailedToShow();
        }

        default void onFailedToShow() {
        }
    }

    /** Told when a native ad has loaded. */
    public interface NativeAdLoadListener extends NativeAdListener {
    }

    /** Told when the app comes back to the front. */
    public interface BackToFrontObserver {
        void onBackToFront(Activity activity);
    }
}
