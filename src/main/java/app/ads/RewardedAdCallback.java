/*
 * Relays full-screen events of one rewarded ad from the SDK to the owning AdmobRewardedProvider.
 * Clicks and shows are sent to the provider's listeners through dispatchCallbacks. Dismissal and
 * show failure both clear the provider's current ad and start loading the next one, and dismissal
 * also reports the close to every registered listener. rewardGranted is the AtomicBoolean the
 * creator passed in, read at dismissal.
 */
package app.ads;

import com.velvotra.director.AdsDebugActivity;
import com.velvotra.director.NoOpAdListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.adtype.AdType;

public final class RewardedAdCallback extends z8.k_2 {
    public final AdmobRewardedProvider owner;
    public final AtomicBoolean rewardGranted;
    public final NoOpAdListener callback;
    public final String placement;
    public final String adUnitId;

    public RewardedAdCallback(AdmobRewardedProvider admobRewardedProvider, AtomicBoolean atomicBoolean, NoOpAdListener noOpAdListener, String str) {
        owner = admobRewardedProvider;
        rewardGranted = atomicBoolean;
        callback = noOpAdListener;
        // The placement is fixed to R_Test for every instance; only the unit id comes from the
        // constructor.
        placement = "R_Test";
        adUnitId = str;
    }

    @Override // z8.k_2
    public void onAdClicked() {
        AdmobRewardedProvider.LOG.debug("==> onAdClicked");
        owner.listeners.dispatchCallbacks(new androidx.camera.lifecycle.c_2(2, placement, adUnitId));
    }

    @Override // z8.k_2
    public void onAdDismissedFullScreenContent() {
        AdmobRewardedProvider.LOG.debug("==> onAdDismissedFullScreenContent");
        if (rewardGranted.get()) {
            callback.getClass();
            ArrayList<com.velvotra.core.AdsManager.AdsDefaultListener> listeners = owner.listeners.callbacks;
            if (!listeners.isEmpty()) {
                for (com.velvotra.core.AdsManager.AdsDefaultListener listener : listeners) {
                    listener.getClass();
                }
            }
        }
        callback.getClass();
        AdsDebugActivity.LOG.debug("onAdClosed, rewarded: " + rewardGranted.get());
        // The finished ad is cleared before the reload starts, so the provider holds no ad until
        // the new one loads.
        owner.rewardedAd = null;
        owner.performLoad(false);
        ArrayList<com.velvotra.core.AdsManager.AdsDefaultListener> listeners2 = owner.listeners.callbacks;
        if (!listeners2.isEmpty()) {
            for (com.velvotra.core.AdsManager.AdsDefaultListener listener : listeners2) {
                String adUnitId = this.adUnitId;
                // Each listener is told the rewarded ad closed, after the reload has been started.
                listener.onAdClosed(AdType.Rewarded, placement, adUnitId);
            }
        }
    }

    @Override // z8.k_2
    public void onAdFailedToShowFullScreenContent(z8.b_2 adError) {
        AdmobRewardedProvider.LOG.debug("==> onAdFailedToShowFullScreenContent");
        callback.getClass();
        owner.rewardedAd = null;
        // Same cleanup as dismissal, but with performLoad(true), and no close event is sent to
        // listeners.
        owner.performLoad(true);
    }

    @Override // z8.k_2
    public void onAdShowedFullScreenContent() {
        AdmobRewardedProvider.LOG.debug("==> onAdShowedFullScreenContent");
        callback.getClass();
        // AdEventAction kind 0 turns into onAdShowed(Rewarded, placement, adUnitId) on the
        // listener it is called with.
        owner.listeners.dispatchCallbacks(new AdEventAction(0, placement, adUnitId));
    }
}
