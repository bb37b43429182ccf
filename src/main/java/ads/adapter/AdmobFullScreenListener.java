/*
 * Relays the full-screen lifecycle events of a loaded AdMob app-open ad to an optional show
 * listener. It clears the loader's cached ad once the ad has been shown, dismissed or failed to
 * show. Clearing appOpenAd makes the loader's isAdValid false, so the provider treats the ad as
 * used up and the next load fetches a fresh one.
 */
package ads.adapter;


public final class AdmobFullScreenListener extends z8.k_2 {
    private final AppOpenAdProvider.AdmobAppOpenAdLoader loader;
    private final com.velvotra.core.AdsManager.NativeAdEventListener callback;
    private final b9.a_2 ad;

    public AdmobFullScreenListener(AppOpenAdProvider.AdmobAppOpenAdLoader loader, AppOpenShowListener listener, b9.a_2 ad) {
        this.loader = loader;
        this.callback = listener;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        AppOpenAdProvider.AdmobAppOpenAdLoader.LOG.debug("==> onAdClicked");
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        loader.appOpenAd = null;
        if (callback != null) {
            callback.onClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(z8.b_2 error) {
        AppOpenAdProvider.AdmobAppOpenAdLoader.LOG.error("==> onAdFailedToShowFullScreenContent, errCode: " + error.a +
                ", msg: " + error.b, null);
        loader.appOpenAd = null;
        if (callback != null) {
            callback.onShowFailed();
        }
    }

    @Override
    public void onAdImpression() {
        // Impressions are only logged; no listener is notified.
        AppOpenAdProvider.AdmobAppOpenAdLoader.LOG.debug("==> onAdImpression");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenAdProvider.AdmobAppOpenAdLoader.LOG.debug("==> onAdShowedFullScreenContent, " +
                "adUnitId: " + this.ad.a());
        // The ad is dropped as soon as it appears, not at dismissal, so a second showAd made
        // during the display finds no valid AdMob ad.
        loader.appOpenAd = null;
        if (callback != null) {
            callback.onAdShowed();
        }
    }
}
