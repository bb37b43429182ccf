/*
 * Sends one th_ad_impression analytics event for each positive revenue callback. The impression's
 * fields are copied into a fixed parameter set, and a fallback value is passed wherever a field
 * may be missing.
 */
package app.revenue;

import analytics.tracker.AnalyticsManager;
import app.util.LanguageCodes;
import app.util.SystemUtils;
import ads.IlrdInfo;

import android.content.Context;

import java.util.HashMap;

public final class ThImpressionReporter implements AdListenerChain.AdValueListener {
    @Override
    public synchronized void onAdRevenue(Context context, IlrdInfo ilrd) {
        // Skip 0 revenue impression data
        if (ilrd.revenue <= 0) {
            return;
        }
        final AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        // The text "null" is passed as the fallback for several string fields, USD for currency,
        // and the device country from SystemUtils for country.
        params.put("mediation", LanguageCodes.valueOrDefault(ilrd.adPlatform, "null"));
        params.put("report_from", LanguageCodes.valueOrDefault(ilrd.reportFrom, "null"));
        params.put("report_data_version", String.valueOf(1));
        params.put("adunit_id", LanguageCodes.valueOrDefault(ilrd.adUnitId, "null"));
        // adunit_name repeats the ad unit id, not the scene; the scene is sent separately below.
        params.put("adunit_name", LanguageCodes.valueOrDefault(ilrd.adUnitId, "null"));
        params.put("adunit_format", ilrd.adType.getName());
        params.put("currency", LanguageCodes.valueOrDefault(ilrd.currency, "USD"));
        params.put("publisher_revenue", Math.max(ilrd.revenue, 0));
        params.put("value", Math.max(ilrd.revenue, 0));
        params.put("country", LanguageCodes.valueOrDefault(ilrd.countryCode, SystemUtils.getCountryCode(context)));
        params.put("precision", ilrd.precision);
        params.put("network_name", LanguageCodes.orEmpty(ilrd.adSource));
        params.put("network_placement_id", LanguageCodes.valueOrDefault(ilrd.networkPlacementId, "null"));
        // The scene is put as it is and can be null, which HashMap accepts.
        params.put("scene", ilrd.scene);
        params.put("impression_id", LanguageCodes.valueOrDefault(ilrd.impressionId, "null"));
        params.put("velvotra_version", 10200);
        analyticsManager.sendEvent("th_ad_impression", params);
    }
}
