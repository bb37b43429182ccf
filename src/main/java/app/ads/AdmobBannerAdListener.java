/*
 * Relays banner ad events from the ad SDK to two audiences: the provider's shared list of pending
 * ad listeners, and an optional listener for this one banner. Each successful load mints a new
 * load id on the provider. Impression and click broadcasts then report whichever id was minted
 * last. A load failure reaches the per-banner listener only, as a failure to show.
 */
package app.ads;

import app.adtype.AdType;
import app.ui.LogHelper;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;

import java.util.Iterator;
import java.util.UUID;

public final class AdmobBannerAdListener extends z8.e_2 {
    public final AdmobBannerAdProvider provider;
    public final String scene;
    public final AdsManager.BannerAdListener context;

    @Override
    public void onAdLoaded() {
        AdmobBannerAdProvider.LOG.debug("==> onAdLoaded, scene: " + this.scene);
        // Replacing the provider's id here means every later impression or click callback for this
        // provider carries the id of the newest load, not the id created when the provider was
        // built.
        this.provider.loadId = UUID.randomUUID().toString();
        AdsPendingCallbacks pendingCallbacks = this.provider.adsListeners;
        if (!pendingCallbacks.callbacks.isEmpty()) {
            Iterator<AdsManager.AdsDefaultListener> it = pendingCallbacks.callbacks.iterator();
            while (it.hasNext()) {
                it.next().onAdLoaded(AdType.Banner);
            }
        }
    }

    @Override
    public void onAdClicked() {
        AdmobBannerAdProvider.LOG.debug("==> onAdClicked");
        this.provider.adsListeners.dispatchCallbacks(new androidx.camera.lifecycle.c_2(1, this, this.scene));
    }

    @Override
    public void onAdFailedToLoad(z8.l_2 loadAdError) {
        AdmobBannerAdProvider.LOG.error("==> onAdFailedToLoad, errorCode: " + loadAdError.a + ", msg: " + loadAdError.b + ", scene: " + this.scene, null);
        // The per-banner listener may be null, because showBanner passes its listener through
        // unchanged; every use of it is guarded.
        if (this.context != null) {
            this.context.onAdFailedToShow();
        }
    }

    @Override
    public void onAdImpression() {
        LogHelper.appendAndLog(new StringBuilder("==> onAdImpression, scene: "), this.scene, AdmobBannerAdProvider.LOG);
        if (this.context != null) {
            // The per-banner listener hears about the showing before the shared listeners are
            // told.
            this.context.onAdShowed();
        }

        AdsPendingCallbacks pendingCallbacks = this.provider.adsListeners;
        String str = this.scene;

        if (!pendingCallbacks.callbacks.isEmpty()) {
            Iterator<AdsManager.AdsDefaultListener> it = pendingCallbacks.callbacks.iterator();
            while (it.hasNext()) {
                it.next().onAdShowed(AdType.Banner, str, this.provider.loadId);
            }
        }
    }

    public AdmobBannerAdListener(AdmobBannerAdProvider provider, String scene, AdsManager.BannerAdListener listener) {
        this.provider = provider;
        this.scene = scene;
        this.context = listener;
    }
}
