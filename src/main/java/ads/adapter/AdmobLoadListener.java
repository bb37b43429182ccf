/*
 * Receives the result of an AdMob app-open load request. On success it stores the ad and its load
 * time on the loader, so isAdValid can apply its four-hour window, and then reports success to the
 * provider's load callback; on failure it logs and reports failure.
 */
package ads.adapter;

import android.os.SystemClock;


public final class AdmobLoadListener extends b9.a_2.a_3 {
    private final AppOpenAdProvider.AdmobAppOpenAdLoader loader;
    private final AppOpenAdProvider.AppOpenLoadCallback callback;

    public AdmobLoadListener(AppOpenAdProvider.AdmobAppOpenAdLoader loader, AppOpenAdProvider.AppOpenLoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(Object obj) {
        b9.a_2 appOpenAd = (b9.a_2) obj;
        AppOpenAdProvider.AdmobAppOpenAdLoader.LOG.debug("==> onAdLoaded");
        loader.appOpenAd = appOpenAd;
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
        // age check in isAdValid stays correct.
        loader.loadedTime = SystemClock.elapsedRealtime();
        callback.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(z8.l_2 adError) {
        AppOpenAdProvider.AdmobAppOpenAdLoader.LOG.error("==> onAdLoadFailed, errCode: " + adError.a + ", msg: " + adError.b, null);
        callback.onAdLoadFailed();
    }
}
