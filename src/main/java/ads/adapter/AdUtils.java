/*
 * Acts as the AppLovin MAX controller. The constructor builds one provider per ad format from the
 * application, its context and the shared pending callbacks. The getters return those same
 * instances, except the native ad loader, which is made anew on each call. Start-up runs through
 * setAdsListener, which queues a background task and sets initialized once the started callback
 * runs.
 */
package ads.adapter;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.velvotra.core.AdsController;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.velvotra.director.AdsDebugActivity;

import app.ads2.MediationInitCallback;
import app.ads2.TaskRunnable;
import app.log.AppHolder;
import app.log.TagLogger;

/**
 * The ads controller of AppLovin MAX mediation: it starts the SDK and hands out the MAX loaders
 * of each ad format.
 */
public final class AdUtils implements AdsController {
    public static final TagLogger LOG = TagLogger.forClass(AdUtils.class);

    public final Application application;
    public final Context context;
    public final AdsPendingCallbacks callbacks;
    public final AppOpenAdProvider appOpenAds;
    public final MaxInterstitialAdProvider interstitialAds;
    public final MaxRewardedAdProvider rewardedAds;
    public final MaxRewardedInterstitialProvider rewardedInterstitialAds;
    public final MaxNativeAdProvider nativeAds;
    public final BannerAdapter bannerAds;
    /**
     * Written by the start-up callback and read by setAdsListener on whatever thread calls it,
     * hence volatile.
     */
    public volatile boolean initialized;
    public boolean muted;

    public AdUtils(Application application, AdsPendingCallbacks callbacks) {
        this.application = application;
        this.context = application.getApplicationContext();
        this.callbacks = callbacks;
        this.appOpenAds = new AppOpenAdProvider(application, callbacks);
        this.interstitialAds = new MaxInterstitialAdProvider(callbacks);
        this.rewardedAds = new MaxRewardedAdProvider(callbacks);
        this.rewardedInterstitialAds = new MaxRewardedInterstitialProvider(this.context);
        this.nativeAds = new MaxNativeAdProvider(callbacks);
        this.bannerAds = new BannerAdapter(this.context, callbacks);
    }

    /**
     * Starts the MAX SDK and tells the listener on the main thread when it is ready. The SDK
     * stand-in of this build has no start step, so it is ready at once.
     */
    public static void initialize(Context context, AdsController.AdsNoOpListener listener) {
        LOG.debug("==> initialize MAX");
        // With a null listener nothing is posted, so no one is told the SDK is ready.
        if (listener != null) {
            AppHolder.post(listener::onInitialized);
        }
    }

    @Override
    public void setAdsListener(MediationInitCallback listener) {
        // initialized turns true only inside the started callback, so this guard stops calls made
        // after start-up has finished, and the listener of such a later call is not notified.
        if (this.initialized) {
            return;
        }
        AdsController.AdsNoOpListener started = () -> {
            this.initialized = true;
            if (listener != null) {
                listener.onInitialized();
            }
        };
        // AsyncTask.execute runs the task off the calling thread. The task gets the context and
        // this controller wrapped in an AdRequest2, with started as its callback.
        AsyncTask.execute(new TaskRunnable(2, new AdRequest2(this.context, this), started));
    }

    /**
     * Does nothing here; the MAX start-up is driven by setAdsListener.
     */
    @Override
    public void initializeAds() {
    }

    @Override
    public void destroyAds() {
    }

    @Override
    public void openDebugActivity(AdsDebugActivity activity) {
        LOG.debug("The MAX mediation debugger is not available in this build");
    }

    @Override
    public String getName() {
        return "max";
    }

    @Override
    public void setTestMode(boolean testMode) {
    }

    /** MAX has no per-app mute switch here; the wish is kept. */
    @Override
    public void setDebugEnabled(boolean muted) {
        this.muted = muted;
    }

    @Override
    public void setPersonalizedAds(boolean personalized) {
    }

    @Override
    public AdsManager.AdsEventListener getBackToFrontAd() {
        // Returns the instance built in the constructor, so every caller shares one app open ad
        // provider.
        return this.appOpenAds;
    }

    @Override
    public AdsManager.InterstitialAdApi getInterstitialAd() {
        return this.interstitialAds;
    }

    @Override
    public AdsManager.DebugAdApi getAppLovinAd() {
        return this.rewardedAds;
    }

    @Override
    public AdsManager.RewardedAdApi getRewardedAd() {
        return this.rewardedInterstitialAds;
    }

    @Override
    public AdsManager.AbstractNativeAd<?, ?, ?> getNativeAdLoader() {
        // Unlike the other getters, this makes a new presenter per call; each one is handed the
        // same callbacks.
        return new MaxNativeAdPresenter(this.callbacks);
    }

    @Override
    public AdsManager.BannerLoader getBannerLoader() {
        return this.nativeAds;
    }

    @Override
    public AdsManager.BannerAdFactory getBannerAdFactory() {
        return this.bannerAds;
    }
}
