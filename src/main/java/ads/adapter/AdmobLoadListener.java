package ads.adapter;

import android.os.SystemClock;

import adbase.LoadError;
import appopen.AppOpenAdHandle;

/**
 * Handle and load time are stored before success is reported, so isAdValid already holds when the
 * provider records the load.
 */
public final class AdmobLoadListener extends AppOpenAdHandle.LoadCallback {
    private final AppOpenAdProvider.AdmobAppOpenAdLoader loader;
    private final AppOpenAdProvider.AppOpenLoadCallback callback;

    public AdmobLoadListener(AppOpenAdProvider.AdmobAppOpenAdLoader loader, AppOpenAdProvider.AppOpenLoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(Object obj) {
        AppOpenAdHandle appOpenAd = (AppOpenAdHandle) obj;
        AppOpenAdProvider.AdmobAppOpenAdLoader.LOG.debug("==> onAdLoaded");
        loader.appOpenAd = appOpenAd;
        loader.loadedTime = SystemClock.elapsedRealtime();
        callback.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadError adError) {
        AppOpenAdProvider.AdmobAppOpenAdLoader.LOG.error("==> onAdLoadFailed, errCode: " + adError.code + ", msg: " + adError.message, null);
        // A failure leaves any previous handle on the loader untouched.
        callback.onAdLoadFailed();
    }
}
