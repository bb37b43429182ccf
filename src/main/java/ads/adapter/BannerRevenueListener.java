/*
 * Forwards each paid-revenue event from a MAX banner to AdRevenueReporter, tagged as a banner,
 * with the scene captured at view setup and the banner adapter's report config and callbacks.
 */
package ads.adapter;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import app.adtype.AdType;

public final class BannerRevenueListener implements MaxAdRevenueListener {
    private final Object loader;
    private final Object context;
    private final String placement;

    public BannerRevenueListener(BannerAdapter loader, Context context, String placement) {
        this.loader = loader;
        this.context = context;
        this.placement = placement;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // The fields are stored as Object and cast back here; the constructor only accepts the
        // matching types.
        BannerAdapter loader = (BannerAdapter) this.loader;
        Context context = (Context) this.context;
        String placement = this.placement;
        AdType bannerType = AdType.Banner;
        AdRevenueReporter.reportRevenue(context, bannerType, ad, placement,
                loader.reportConfig, loader.reportCallbacks);
    }
}
