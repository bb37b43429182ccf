/*
 * Reports the paid revenue of a single MAX interstitial show. The scene and impression id are
 * fixed when the listener is created, so each revenue event is tied to that show.
 */
package ads.adapter;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import app.adtype.AdType;

/** Reports the revenue of one shown MAX interstitial under its scene and impression id. */
public final class InterstitialRevenueListener implements MaxAdRevenueListener {
    public final MaxInterstitialAdProvider owner;
    public final Activity activity;
    public final String scene;
    public final String impressionId;

    public InterstitialRevenueListener(MaxInterstitialAdProvider owner, Activity activity, String scene, String impressionId) {
        this.owner = owner;
        this.activity = activity;
        this.scene = scene;
        this.impressionId = impressionId;
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        // The activity serves as the context for the country code, and the owner's adsHost
        // supplies the listeners.
        AdRevenueReporter.report(this.activity, AdType.Interstitial, maxAd, this.scene, this.impressionId, this.owner.adsHost);
    }
}
