/*
 * Forwards each paid event from a shown interstitial to AdRevenueReporter. Each report carries the
 * ad's a() and b() values, the event value, and the scene and request id captured when showAd ran,
 * so the revenue lines up with that showing's other callbacks.
 */
package app.ads;

import ads.adapter.AdRevenueReporter;

import app.adtype.AdType;

public final class InterstitialLoadTask implements z8.n_2 {
    public final AdmobInterstitialAdProvider provider;
    public final k9.a_2 ad;
    public final String scene;
    public final String requestId;

    @Override
    public void a(z8.i_2 adValue) {
        AdRevenueReporter.reportPaidEvent(this.provider.context,
                AdType.Interstitial,
                this.ad.a(),
                this.ad.b(),
                adValue,
                this.scene,
                this.requestId,
                this.provider.adsListeners);
    }

    /**
     * str is the scene and str2 the per-show request id created in showAd.
     */
    public InterstitialLoadTask(AdmobInterstitialAdProvider provider, k9.a_2 ad, String str, String str2) {
        this.provider = provider;
        this.ad = ad;
        this.scene = str;
        this.requestId = str2;
    }
}
