/*
 * Renders a native ad that MaxNativeAdProvider has handed over, using the inherited nativeAd,
 * loader and requestId fields. showAd checks the platform gate and readiness, attaches click and
 * revenue listeners and local extras to the loader, and builds a MaxNativeAdView from the ids in
 * NativeAdConfig. It then renders into that view, replaces the container's children with it and
 * reports the show. release destroys the ad and its loader and removes this presenter from
 * AdsPresenterStack, so the provider no longer pops it for a later ad.
 */
package ads.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.velvotra.core.AdsPresenterStack;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import java.util.ArrayList;

import app.ads2.NativeAdConfig;
import app.adtype.AdType;
import ads.director.AdLoadChecker;
import app.log.TagLogger;

/**
 * Owns the ad and loader after a handoff; the provider clears its own references once it passes
 * them here.
 */
public final class MaxNativeAdPresenter extends AdsManager.AbstractNativeAd<MaxAd, MaxNativeAdLoader, Void> {
    public static final TagLogger LOG = new TagLogger("MaxNativeAdPresenter");
    public final AdsPendingCallbacks adsHost;
    public final AdsManager adManager;

    public MaxNativeAdPresenter(AdsPendingCallbacks adsHost) {
        this.adsHost = adsHost;
        adManager = AdsManager.getInstance();
    }

    @Override
    public boolean isAdReady() {
        // Only checks for presence, with no freshness test; the provider applies its freshness
        // check before handing an ad over.
        return nativeAd != null;
    }

    @Override
    public void showAd(ViewGroup container, NativeAdConfig nativeAdConfig, String scene, AdsManager.NativeAdShowListener listener) {
        // The cast requires adPlatformFactory to be an AdLoadChecker. Each early exit reports
        // onAdFailedToShow.
        if (!((AdLoadChecker) adManager.adPlatformFactory).canShowAd(AdType.Native, scene)) {
            LOG.debug("Skip showAd, should not show");
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return;
        }

        if (!isAdReady()) {
            LOG.error("Native Ad is not ready, fail to show", null);
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return;
        }

        // The id comes from the inherited requestId rather than a new UUID, so repeated
        // shows of the same ad report the same id.
        String impressionId = requestId;
        // Set on the shared loader and replacing any earlier listener. Only clicks are handled,
        // and they are reported to every adsHost callback.
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(MaxAd ad) {
                LOG.debug("==> onNativeAdClicked");
                ArrayList<AdsManager.AdEventCallback> callbacks = adsHost.callbacks;
                if (!callbacks.isEmpty()) {
                    for (AdsManager.AdEventCallback callback : callbacks) {
                        callback.onAdClicked(AdType.Native, scene, impressionId);
                    }
                }
            }
        });
        loader.setRevenueListener(new NativeAdRevenueListener(this, container, scene, impressionId));
        loader.setLocalExtraParameter("scene", scene);
        loader.setLocalExtraParameter("impression_id", impressionId);

        Context context = container.getContext();
        // Maps the layout and its child view ids from NativeAdConfig to the title, body, icon,
        // media, options and call-to-action slots.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(nativeAdConfig.layoutId)
                .setTitleTextViewId(nativeAdConfig.titleId)
                .setBodyTextViewId(nativeAdConfig.bodyId)
                .setIconImageViewId(nativeAdConfig.iconId)
                .setMediaContentViewGroupId(nativeAdConfig.mediaContainerId)
                .setOptionsContentViewGroupId(nativeAdConfig.optionsId)
                .setCallToActionButtonId(nativeAdConfig.ctaButtonId)
                .build();

        MaxNativeAdView nativeAdView = new MaxNativeAdView(binder, context);
        // Rendering happens before the view is attached, so the container never shows an empty ad
        // view.
        loader.render(nativeAdView, nativeAd);

        // The container ends up holding only this ad view.
        container.removeAllViews();
        // The container must already have layout params, which it gets once added to a parent,
        // because their width and height are copied. For example, a MATCH_PARENT by 250px
        // container yields a child of the same size.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        container.addView(nativeAdView, new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height));

        // Showing is reported as soon as the view is added, not from an SDK impression callback.
        if (listener != null) {
            listener.onAdShowed();
        }

        ArrayList<AdsManager.AdEventCallback> callbacks = adsHost.callbacks;
        if (!callbacks.isEmpty()) {
            for (AdsManager.AdEventCallback callback : callbacks) {
                callback.onAdShowed(AdType.Native, scene, impressionId);
            }
        }
    }

    @Override
    public void release() {
        // The ad is destroyed before its loader, mirroring the order MaxNativeAdProvider uses.
        if (loader != null) {
            loader.destroy(nativeAd);
            loader.destroy();
        }

        // Remove this presenter from the waiting stack
        AdsPresenterStack.getInstance().presenters.remove(this);
    }

}
