/*
 * Receives display events for an ad shown by MaxRewardedAdProvider and passes them to the
 * provider's host callbacks. A display failure or a close clears the provider's ad and starts a
 * new load through loadAdInternal. The reward flag is shared with whoever creates the listener:
 * onUserRewarded sets it, and onAdHidden reads it when the ad closes.
 */
package ads.adapter;

import com.velvotra.core.AdsManager;
import com.velvotra.director.AdsDebugActivity;
import com.velvotra.director.NoOpAdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.EventMetadataQuery;
import app.adtype.AdType;

public final class MaxRewardedListener extends MaxRewardedAdProvider.RewardedDisplayAdapter {
    public final MaxRewardedAdProvider provider;
    /**
     * Fixed value that is reported to listeners and logs in place of the scene name.
     */
    public final String tag;
    public final AdsManager.AdsMarker callback;
    public final String scene;
    /**
     * Owned by the creator of the listener. It is set to true only in onUserRewarded and is never
     * cleared here.
     */
    public final AtomicBoolean rewarded;

    public MaxRewardedListener(MaxRewardedAdProvider provider, NoOpAdListener callback, String scene,
                               AtomicBoolean rewarded) {
        this.provider = provider;
        this.tag = "R_Test";
        this.callback = callback;
        this.scene = scene;
        this.rewarded = rewarded;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        MaxRewardedAdProvider.LOG.debug("==> onAdClicked, scene: " + tag);
        provider.adsHost.dispatchCallbacks(new EventMetadataQuery(1, tag, scene));
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        MaxRewardedAdProvider.LOG.debug("==> onAdDisplayFailed, scene: " + tag + ", errorCode: " + maxError.getCode() +
                ", msg: " + maxError.getMessage());
        // The failed ad is dropped before reloading, so the provider no longer counts it as
        // loaded.
        provider.rewardedAd = null;
        provider.loadAdInternal(true);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        MaxRewardedAdProvider.LOG.debug("==> onAdDisplayed, scene: " + tag);
        ArrayList<AdsManager.AdsListener> listeners = provider.adsHost.callbacks;
        if (!listeners.isEmpty()) {
            for (AdsManager.AdsListener listener : listeners) {
                listener.onAdShowed(AdType.Rewarded, tag, scene);
            }
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        MaxRewardedAdProvider.LOG.debug("==> onAdHidden, scene: " + tag);
        AdsDebugActivity.logger.debug("onAdClosed, rewarded: " + rewarded.get());

        // A shown ad is not reused: it is cleared and a new one is requested before listeners hear
        // of the close.
        provider.rewardedAd = null;
        provider.loadAdInternal(false);
        provider.adsHost.dispatchCallbacks(new SceneEvent(tag, scene));
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        MaxRewardedAdProvider.LOG.debug("==> onUserRewarded, scene: " + tag);
        rewarded.set(true);
    }
}
