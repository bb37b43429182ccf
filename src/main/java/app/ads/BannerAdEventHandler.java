/*
 * Routes two unrelated callbacks through one object; each a method casts the three Object fields
 * to different types.
 */
package app.ads;

import ads.adapter.AdRevenueReporter;

import com.applovin.impl.dc_2;
import com.applovin.impl.ec_2;
import com.applovin.impl.lb_2;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import java.util.List;

import app.adtype.AdType;

public final class BannerAdEventHandler implements z8.n_2, ec_2.a_2 {
    public final Object provider;
    public final Object adView;
    public final Object scene;

    public BannerAdEventHandler(Object provider, Object adView, Object scene) {
        this.provider = provider;
        this.adView = adView;
        this.scene = scene;
    }

    /**
     * This path expects a c0_2, a List and a j_2 in the three fields.
     */
    @Override
    public void a(lb_2 item, dc_2 data) {
        com.applovin.impl.c0_2.a((com.applovin.impl.c0_2) this.provider, (List) this.adView, (com.applovin.impl.sdk.j_2) this.scene, item, data);
    }

    @Override
    public void a(z8.i_2 adValue) {
        // This path needs an AdmobBannerAdProvider, an AdView and a String, as BannerAdSetup
        // passes them; other types throw ClassCastException.
        AdmobBannerAdProvider host = (AdmobBannerAdProvider) this.provider;
        BaseAdView view = (AdView) this.adView;
        String sceneName = (String) this.scene;
        AdRevenueReporter.reportPaidEvent(
                host.context,
                AdType.Banner,
                view.getAdUnitId(),
                view.getResponseInfo(),
                adValue,
                sceneName,
                host.loadId,
                host.adsListeners
        );
    }
}
