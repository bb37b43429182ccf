/*
 * Stores four untyped values whose meaning depends on which callback fires. The status callback
 * passes all four, plus status and data, to static method a of com.applovin.impl.x_2. The
 * paid-event callback reads them as a rewarded provider, a rewarded ad, a placement and a scene,
 * and reports the revenue.
 */
package app.ads;

import ads.adapter.AdRevenueReporter;

import app.adtype.AdType;
import com.applovin.impl.dc_2;
import com.applovin.impl.ec_2;
import com.applovin.impl.lb_2;

public final class AppLovinAdCallbackWrapper implements z8.n_2, ec_2.a_2 {
    public final Object first;
    public final Object second;
    public final Comparable third;
    public final Object fourth;

    public AppLovinAdCallbackWrapper(Object first, Object second, Comparable third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void a(lb_2 status, dc_2 data) {
        com.applovin.impl.x_2.a((com.applovin.impl.x_2) this.first, (com.applovin.impl.sdk.j_2) this.second,
                (com.applovin.impl.z_2) this.third, (com.applovin.impl.a0_2) this.fourth, status, data);
    }

    @Override
    public final void a(z8.i_2 adValue) {
        AdmobRewardedProvider provider = (AdmobRewardedProvider) this.first;
        s9.c_2 rewardedAd = (s9.c_2) this.second;
        String placement = (String) this.third;
        String scene = (String) this.fourth;
        // The revenue report takes its context and listeners from the provider, and the two
        // identifiers from the rewarded ad.
        AdRevenueReporter.reportPaidEvent(provider.appContext, AdType.Rewarded, rewardedAd.a(), rewardedAd.b(), adValue, placement, scene, provider.listeners);
    }
}
