/*
 * Paid-event hook for an app-open ad: each reported ad value is forwarded to AdRevenueReporter
 * with the ad's response details, placement and unit name, together with the provider's context
 * and listeners.
 */
package app.ads;

import ads.adapter.AdRevenueReporter;

import app.adtype.AdType;

public final class AppOpenAdLoader implements z8.n_2 {
    public final AdmobAppOpenProvider adapter;
    public final b9.a_2 adConfig;
    public final String placementId;
    public final String adUnitName;

    public AppOpenAdLoader(AdmobAppOpenProvider admobAppOpenProvider, b9.a_2 responseInfo, String str, String str2) {
        adapter = admobAppOpenProvider;
        adConfig = responseInfo;
        placementId = str;
        adUnitName = str2;
    }

    @Override // z8.n_2
    public void a(z8.i_2 adValue) {
        AdRevenueReporter.reportPaidEvent(adapter.context, AdType.AppOpen, adConfig.a(), adConfig.b(), adValue, placementId, adUnitName, adapter.listenerHolder);
    }
}
