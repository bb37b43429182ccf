/*
 * Turns the full-screen events of one shown app open ad into updates of its AdmobAppOpenProvider
 * and into calls to the show callback and the shared listeners. Showing, dismissal and a show
 * failure each clear the provider's appOpenAd, so isAdReady is false for that ad afterwards.
 * Dismissal and a show failure then call doLoadAd to prepare the next ad. scene and requestId
 * reach listeners unchanged, so the events of one presentation can be matched.
 */
package app.ads;

import java.util.ArrayList;

import com.velvotra.core.AdsManager;
import ads.director.AppOpenAdCallback;
import app.adtype.AdType;

/**
 * Receives full screen content events of a shown app open ad.
 */
public final class AppOpenFullScreenCallback extends z8.k_2 {
    public final AdmobAppOpenProvider host;
    public final String scene;
    public final AdsManager.ShowAdCallback callback;
    public final String requestId;
    public final b9.a_2 appOpenAd;

    public AppOpenFullScreenCallback(AdmobAppOpenProvider owner, AppOpenAdCallback callback, String scene, String requestId, b9.a_2 appOpenAd) {
        this.host = owner;
        this.callback = callback;
        this.scene = scene;
        this.requestId = requestId;
        this.appOpenAd = appOpenAd;
    }

    @Override
    public void onAdClicked() {
        AdmobAppOpenProvider.LOG.debug("==> onAdClicked");
        ArrayList<AdsManager.AdsDefaultListener> callbacks = host.listenerHolder.callbacks;
        if (!callbacks.isEmpty()) {
            for (AdsManager.AdsDefaultListener listener : callbacks) {
                listener.onAdClicked(AdType.AppOpen, scene, requestId);
            }
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdmobAppOpenProvider host_ = host;
        // Cleared before doLoadAd runs, because doLoadAd skips loading while isAdReady is still
        // true.
        host_.appOpenAd = null;
        if (callback != null) {
            callback.onAdClosed();
        }
        // doLoadAd still skips if a load began less than 60 seconds ago.
        host_.doLoadAd();

        ArrayList<AdsManager.AdsDefaultListener> callbacks = host_.listenerHolder.callbacks;
        if (!callbacks.isEmpty()) {
            for (AdsManager.AdsDefaultListener listener : callbacks) {
                listener.onAdClosed(AdType.AppOpen, scene, requestId);
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(z8.b_2 adError) {
        AdmobAppOpenProvider.LOG.error("==> onAdFailedToShowFullScreenContent, errCode: " + adError.a() +
                ", msg: " + adError.b, null);

        AdmobAppOpenProvider host_ = host;
        host_.appOpenAd = null;
        if (callback != null) {
            callback.onAdFailedToShow();
        }
        host_.doLoadAd();
    }

    @Override
    public void onAdImpression() {
        AdmobAppOpenProvider.LOG.debug("==> onAdImpression");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdmobAppOpenProvider.LOG.debug("==> onAdShowedFullScreenContent, adUnitId: " + appOpenAd.a());

        AdmobAppOpenProvider host_ = host;
        host_.appOpenAd = null;
        if (callback != null) {
            callback.onAdShowed();
        }
        // Listeners learn of the show through an EventMetadataQuery with type 0, whose invoke
        // calls onAdShowed for AppOpen with this scene and request id.
        host_.listenerHolder.dispatchCallbacks(new EventMetadataQuery(0, scene, requestId));
    }
}
