/*
 * Show-phase MAX listener that forwards the display, hide, click and display-failure events for
 * one scene to the provider's AppOpenShowListener. Hide and display failure clear the loader's
 * MaxAppOpenAd, so isAdValid turns false and the next load builds a new ad object.
 */
package ads.adapter;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public final class MaxShowListener extends AppOpenAdProvider.MaxLoadListenerAdapter {
    private final AppOpenAdProvider.MaxAppOpenAdLoader loader;
    private final String scene;
    private final com.velvotra.core.AdsManager.NativeAdEventListener callback;

    public MaxShowListener(AppOpenAdProvider.MaxAppOpenAdLoader loader, String scene, AppOpenShowListener listener) {
        this.loader = loader;
        this.scene = scene;
        this.callback = listener;
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        AppOpenAdProvider.MaxAppOpenAdLoader.LOG.debug("==> onAdDisplayed, scene: " + scene);
        callback.onAdShowed();
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        AppOpenAdProvider.MaxAppOpenAdLoader.LOG.debug("==> onAdHidden, scene: " + scene);
        // Unlike the AdMob path, the ad is kept through the display and dropped only here, after
        // the caller has been told it closed.
        callback.onClosed();
        loader.maxAppOpenAd = null;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        AppOpenAdProvider.MaxAppOpenAdLoader.LOG.debug("==> onAdClicked, scene: " + scene);
        callback.onAdClicked();
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        AppOpenAdProvider.MaxAppOpenAdLoader.LOG.error("==> onAdDisplayFailed, errCode: " + maxError.getCode() +
                ", msg: " + maxError.getMessage() + ", scene: " + scene, null);
        callback.onShowFailed();
        // The ad is cleared after the failure is reported, just as it is after a normal hide.
        loader.maxAppOpenAd = null;
    }
}
