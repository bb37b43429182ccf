/*
 * Completion listener for ad mediation initialization. onInitialized logs how long initialization
 * took, sets the manager's initialized flag and asks it to load ads. It then replays the native
 * and banner requests queued in the manager's pending requests object: it creates a presenter for
 * each one and then empties both queues. startTime must come from SystemClock.elapsedRealtime for
 * the logged duration to be right.
 */
package app.ads2;

import android.os.SystemClock;

import com.velvotra.core.AdsController;
import com.velvotra.core.AdsManager;
import com.velvotra.core.PendingAdsRequests;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Called when ad mediation has initialized: marks the manager initialized, loads ads and resumes
 * the pending native and banner ads.
 */
public final class MediationInitCallback implements AdsController.AdsNoOpListener {

    /**
     * Ads manager that started the initialization.
     */
    public final AdsManager adMediation;
    /**
     * Elapsed realtime when the initialization started.
     */
    public final long startTime;

    public MediationInitCallback(AdsManager adsMediation, long startTime) {
        this.adMediation = adsMediation;
        this.startTime = startTime;
    }

    @Override
    public void onInitialized() {
        AdsManager adMediation = this.adMediation;
        long platform = this.startTime;

        // With startTime 1,000 and now 1,850, this logs "used 850ms".
        long elapsedTime = SystemClock.elapsedRealtime() - platform;
        AdsManager.logger.info("AdMediation initialized, used " + elapsedTime + "ms");
        // The flag is set before loadAds runs and before the queued requests are replayed.
        adMediation.initialized = true;
        adMediation.loadAds();

        PendingAdsRequests q = adMediation.pendingNativeRequests;
        ArrayList<PendingAdsRequests.PendingNativePresenter> nativeRequests = q.pendingNativeRequests;
        ArrayList<PendingAdsRequests.PendingBannerPresenter> bannerRequests = q.pendingBannerRequests;
        PendingAdsRequests.logger.debug("==> resumePendingAds, pendingNative: " + nativeRequests.size() + ", pendingBanner: " + bannerRequests.size());
        Iterator<PendingAdsRequests.PendingNativePresenter> nativeRequestsIterator = nativeRequests.iterator();
        while (true) {
            if (nativeRequestsIterator.hasNext()) {
                PendingAdsRequests.PendingNativePresenter pendingNativePresenter = nativeRequestsIterator.next();
                // Each queued entry keeps its request and gets the created presenter stored on it.
                // Presenters come from AdsManager.getInstance(), not from adMediation.
                pendingNativePresenter.presenter = AdsManager.getInstance().createNativeAdPresenter(pendingNativePresenter.request);
                continue;
            } else {
                // The list is cleared only after the loop ends, so the iterator is never disturbed
                // while it walks the entries.
                nativeRequests.clear();
                break;
            }
        }

        Iterator<PendingAdsRequests.PendingBannerPresenter> bannerRequestsIterator = bannerRequests.iterator();
        while (true) {
            if (bannerRequestsIterator.hasNext()) {
                PendingAdsRequests.PendingBannerPresenter pendingBannerPresenter = bannerRequestsIterator.next();
                // Banner replays use the activity, container, placement name and listener saved
                // when the request was queued. The method returns after this second list is
                // cleared.
                pendingBannerPresenter.presenter = AdsManager.getInstance().createBannerAdPresenter(pendingBannerPresenter.activity, pendingBannerPresenter.container, pendingBannerPresenter.placementName, pendingBannerPresenter.listener);
                continue;
            } else {
                bannerRequests.clear();
                return;
            }
        }
    }
}
