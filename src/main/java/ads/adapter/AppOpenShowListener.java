/*
 * Wraps a caller's app-open callback for one display, keyed by scene and impression id. Each event
 * goes to the caller first when one is present, then to the provider's shared listeners, either
 * through dispatchCallbacks with a wrapper object or by iterating adsSettings.callbacks directly.
 * Close and show failure also call loadAdInternal, so the next ad starts loading as soon as this
 * one ends.
 */
package ads.adapter;

import java.util.ArrayList;

import com.velvotra.core.AdsManager;

import app.adtype.AdType;
import app.callbacks.SurfaceCallbacks;
import app.ads.AdsCallbackWrapper;
import ads.director.AppOpenAdCallback;

public final class AppOpenShowListener implements AdsManager.NativeAdEventListener {
    private final AppOpenAdProvider provider;
    private final String scene;
    private final AdsManager.NativeAdEventListener callback;
    private final String impressionId;

    public AppOpenShowListener(AppOpenAdProvider provider, String scene, AppOpenAdCallback callback, String impressionId) {
        this.provider = provider;
        this.scene = scene;
        this.callback = callback;
        this.impressionId = impressionId;
    }

    @Override
    public void onShowFailed() {
        AppOpenAdProvider.LOG.error("==> onAdFailedToShow, scene: " + scene, null);
        if (callback != null) {
            callback.onShowFailed();
        }
        // The reload goes through loadAdInternal's guards, so it is skipped while a load is under
        // a minute old or an ad is still ready.
        provider.loadAdInternal();
    }

    @Override
    public void onClosed() {
        AppOpenAdProvider.LOG.debug("==> onAdClosed, scene: " + scene);
        if (callback != null) {
            callback.onClosed();
        }
        // The caller is notified before the reload and before the shared listeners, so the caller
        // reacts first.
        provider.loadAdInternal();
        provider.adsSettings.dispatchCallbacks(new AdsCallbackWrapper(scene, impressionId));
    }

    @Override
    public void onAdClicked() {
        AppOpenAdProvider.LOG.debug("==> onAdClicked, scene: " + scene);
        if (callback != null) {
            callback.onAdClicked();
        }
        provider.adsSettings.dispatchCallbacks(new SurfaceCallbacks(scene, impressionId));
    }

    @Override
    public void onAdShowed() {
        AppOpenAdProvider.LOG.debug("==> onAdShowed, scene: " + scene);
        if (callback != null) {
            callback.onAdShowed();
        }
        // Showing does not trigger a reload; the ad is replaced only after onClosed or
        // onShowFailed.
        ArrayList<AdsManager.AdsDefaultListener> callbacks = provider.adsSettings.callbacks;
        if (!callbacks.isEmpty()) {
            for (AdsManager.AdsDefaultListener listener : callbacks) {
                listener.onAdShowed(AdType.AppOpen, scene, impressionId);
            }
        }
    }
}
