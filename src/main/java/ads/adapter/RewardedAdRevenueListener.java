/*
 * Forwards the paid revenue of a rewarded ad to AdRevenueReporter, tagged Rewarded. It passes the
 * captured debug activity, the impression id from MaxRewardedAdProvider.showAd, a fixed scene and
 * the provider's adsHost.
 */
package ads.adapter;

import android.app.Activity;

import com.velvotra.director.AdsDebugActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import app.adtype.AdType;

public final class RewardedAdRevenueListener implements MaxAdRevenueListener {
    public final MaxRewardedAdProvider owner;
    public final Activity activity;
    public final String scene;
    public final String impressionId;

    public RewardedAdRevenueListener(MaxRewardedAdProvider owner, AdsDebugActivity activity, String impressionId) {
        this.owner = owner;
        this.activity = activity;
        // Hardcoded to match the scene that MaxRewardedAdProvider.showAd passes to the platform
        // gate and the local extras.
        this.scene = "R_Test";
        this.impressionId = impressionId;
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        AdRevenueReporter.report(activity, AdType.Rewarded, maxAd, scene, impressionId, owner.adsHost);
    }
}
