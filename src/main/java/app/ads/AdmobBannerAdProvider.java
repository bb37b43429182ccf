/*
 * Decides whether a banner may be shown for a scene and, if so, creates an AdView and returns a
 * handle for it. The banner setup itself is posted to the container to run later. The checks run
 * in a fixed order: config present, a usable ad unit id, the load policy, then the show policy.
 * Any failure calls the listener's onAdFailedToShow and returns null. The shared pending-callbacks
 * list and loadId are read by AdmobBannerAdListener, and loadId is also read by FileReadyCallback,
 * to tag loaded, shown and clicked events.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.util.Map;
import java.util.UUID;

import app.ads2.AdLoadPolicy;
import app.ads2.AdsConfig;
import app.adtype.AdType;
import app.log.TagLogger;
import app.ui.LogHelper;
import ads.director.AdLoadChecker;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;

public final class AdmobBannerAdProvider implements AdsManager.BannerAdFactory {
    public static final TagLogger LOG = new TagLogger("AdmobBannerAdProvider");
    public final Context context;
    public final AdsManager adsManager;
    public final AdsPendingCallbacks adsListeners;
    /**
     * Starts as a random id so callbacks have an id even before the first load;
     * AdmobBannerAdListener replaces it on each load.
     */
    public String loadId = UUID.randomUUID().toString();

    public AdmobBannerAdProvider(Application application,
            AdsPendingCallbacks pendingCallbacks) {
        this.context = application.getApplicationContext();
        this.adsListeners = pendingCallbacks;
        this.adsManager = AdsManager.getInstance();
    }

    @Override
    public AdsManager.BannerAdPresenter showBanner(Activity activity, ViewGroup container, String scene, AdsManager.BannerAdListener listener) {
        AdsManager manager = this.adsManager;
        AdsConfig adsConfig = manager.adsConfig;
        if (adsConfig == null) {
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return null;
        }

        // A scene-specific unit id in the config's extras overrides the default. For example,
        // extras {"home": "X"} with scene "home" gives X, while a missing or empty entry falls
        // back to bannerAdUnitId.
        String adUnitIdDraft = null;
        Map<String, String> map = adsConfig.extras;
        if (map != null && map.containsKey(scene)) {
            adUnitIdDraft = map.get(scene);
        }

        String adUnitId = TextUtils.isEmpty(adUnitIdDraft) ? adsConfig.bannerAdUnitId : adUnitIdDraft;

        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("BannerAdUnitId is empty, do not load");
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return null;
        }

        AdLoadPolicy adLoadPolicy = manager.adPlatformFactory;
        AdType adType = AdType.Banner;
        // adPlatformFactory must actually be an AdLoadChecker, or this cast throws
        // ClassCastException.
        if (!((AdLoadChecker) adLoadPolicy).canLoadAd(adType)) {
            LOG.debug("Skip showAd, should not load");
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return null;
        }

        if (!((AdLoadChecker) manager.adPlatformFactory).canShowAd(adType, scene)) {
            LOG.debug("Skip showAd, should not show");
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return null;
        }

        // The handle is returned at once, while BannerAdSetup runs only when the container's
        // posted runnable executes, so callers may pause, resume or destroy before that setup has
        // run.
        AdView adView = new AdView(activity);
        BannerHandle bannerHandle = new BannerHandle(scene, adView);
        container.post(new BannerAdSetup(this, adView, adUnitId, container, scene, listener));
        return bannerHandle;
    }

    /**
     * Pairs one scene with its AdView so lifecycle calls on the returned presenter are logged with
     * the scene and forwarded to that view.
     */
    public static final class BannerHandle implements AdsManager.BannerAdPresenter {
        public final AdView adView;
        public final String scene;

        public BannerHandle(String scene, AdView adView) {
            this.scene = scene;
            this.adView = adView;
        }

        @Override
        public void resume() {
            LogHelper.appendAndLog(new StringBuilder("==> resume, scene: "), this.scene, AdmobBannerAdProvider.LOG);
            this.adView.d();
        }

        @Override
        public void destroy() {
            LogHelper.appendAndLog(new StringBuilder("==> destroy, scene: "), this.scene, AdmobBannerAdProvider.LOG);
            this.adView.a();
        }

        @Override
        public void pause() {
            LogHelper.appendAndLog(new StringBuilder("==> pause, scene: "), this.scene, AdmobBannerAdProvider.LOG);
            this.adView.c();
        }
    }
}
