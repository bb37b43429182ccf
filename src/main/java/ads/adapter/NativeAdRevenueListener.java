/*
 * Forwards the paid revenue of a shown native ad to AdRevenueReporter, tagged Native with the
 * scene and impression id captured at show time. It passes the container's context and the
 * presenter's adsHost so that callbacks are reached.
 */
package ads.adapter;

import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import app.adtype.AdType;

public final class NativeAdRevenueListener implements MaxAdRevenueListener {
    public final MaxNativeAdPresenter owner;
    public final ViewGroup container;
    public final String scene;
    public final String impressionId;

    public NativeAdRevenueListener(MaxNativeAdPresenter owner, ViewGroup container, String scene, String impressionId) {
        this.owner = owner;
        this.container = container;
        this.scene = scene;
        this.impressionId = impressionId;
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        // The context is read from the container when the revenue arrives, not when the listener
        // is created.
        AdRevenueReporter.report(container.getContext(), AdType.Native, maxAd, scene, impressionId, owner.adsHost);
    }
}
