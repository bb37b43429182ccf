/*
 * run sets up a fresh AdView in a fixed order: unit id, placement in the container, size, load and
 * paid listeners, then the request.
 */
package app.ads;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

// Attaches the banner view to its container, sizes it to the container width and loads it
public final class BannerAdSetup implements Runnable {

    public final AdmobBannerAdProvider provider;
    public final AdView adView;
    public final String adUnitId;
    public final ViewGroup container;
    public final String scene;
    public final AdsManager.BannerAdListener placement;

    public BannerAdSetup(AdmobBannerAdProvider adProvider,
                         AdView adView,
                         String adUnitId,
                         ViewGroup container,
                         String scene,
                         AdsManager.BannerAdListener listener) {
        this.provider = adProvider;
        this.adView = adView;
        this.adUnitId = adUnitId;
        this.container = container;
        this.scene = scene;
        this.placement = listener;
    }

    @Override
    public void run() {
        final AdmobBannerAdProvider provider = this.provider;
        AdView adView = this.adView;
        String unitId = adUnitId;
        adView.setAdUnitId(unitId);
        ViewGroup container = this.container;

        // The view is added before the size is chosen, and the size comes from the container's
        // width, not the view's.
        container.addView(this.adView);
        final DisplayMetrics displayMetrics = container.getResources().getDisplayMetrics();
        final float adWidthPixels = container.getWidth();
        // Pixels are converted to dp and truncated. E.g. a 1080 px container at density 2.75 gives
        // 392.7, stored as 392. A container not yet laid out has width 0, which gives 0.
        int adWidth = (int) (adWidthPixels / displayMetrics.density);
        z8.h adSize = z8.h.a(adWidth, provider.context);
        AdmobBannerAdProvider.LOG.debug("adContainer.width: " + container.getWidth() + ", adSize: " + adSize);
        adView.setAdSize(adSize);

        adView.setAdListener(new AdmobBannerAdListener(provider, scene, placement));
        // The handler gets the provider, view and scene in the order its revenue path casts them.
        adView.setOnPaidEventListener(new BannerAdEventHandler(provider, adView, scene));
        // A null placement counts as not collapsible.
        final int collapsibleBanner = (placement != null && placement.isCollapsible()) ? 1 : 0;
        final AdRequest.Builder request = new AdRequest.Builder();
        // Only collapsible banners get the extras bundle with collapsible set to bottom; other
        // requests use the builder unchanged.
        if (collapsibleBanner != 0) {
            Bundle extras = new Bundle();
            extras.putString("collapsible", "bottom");
            request.a(extras);
        }
        // Size and both listeners are set before loadAd, so AdmobBannerAdListener is in place for
        // this request's events.
        adView.loadAd(new AdRequest(request));
    }
}
