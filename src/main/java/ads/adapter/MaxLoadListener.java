/*
 * Load-phase MAX listener for an app-open ad. On success it stamps the loader's loadedTime, which
 * starts the four-hour validity window, and tells the provider's callback; on failure it logs and
 * reports failure. Its base class swallows display-related events until show swaps in a
 * MaxShowListener.
 */
package ads.adapter;

import android.os.SystemClock;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public final class MaxLoadListener extends AppOpenAdProvider.MaxShowListenerAdapter {
    private final AppOpenAdProvider.MaxAppOpenAdLoader loader;
    private final AppOpenAdProvider.AppOpenLoadCallback callback;

    public MaxLoadListener(AppOpenAdProvider.MaxAppOpenAdLoader loader, AppOpenAdProvider.AppOpenLoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        AppOpenAdProvider.MaxAppOpenAdLoader.LOG.debug("==> onAdLoaded");
        // The ad object was already stored by load, so only the timestamp is set here.
        loader.loadedTime = SystemClock.elapsedRealtime();
        callback.onAdLoaded();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        AppOpenAdProvider.MaxAppOpenAdLoader.LOG.error("==> onAdLoadFailed, errorCode: " + maxError.getCode() +
                ", message: " + maxError.getMessage(), null);
        callback.onAdLoadFailed();
    }
}
