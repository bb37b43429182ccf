package app.revenue;

import android.content.Context;

import java.util.HashMap;

import ads.IlrdInfo;
import analytics.tracker.AnalyticsManager;
import app.util.LanguageCodes;

/**
 * Reports each paid impression as the standard ad_impression analytics event (platform, source,
 * format, unit, currency and value). Impressions without revenue are skipped.
 */
public final class AdRevenueProcessor implements AdListenerChain.AdValueListener {
    @Override
    public synchronized void onAdRevenue(Context context, IlrdInfo ilrd) {
        if (ilrd.revenue <= 0) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_platform", LanguageCodes.valueOrDefault(ilrd.adPlatform, "null"));
        params.put("ad_source", LanguageCodes.valueOrDefault(ilrd.adSource, "null"));
        params.put("ad_format", ilrd.adType == null ? "null" : ilrd.adType.getName());
        params.put("ad_unit_name", LanguageCodes.valueOrDefault(ilrd.adUnitId, "null"));
        params.put("currency", LanguageCodes.valueOrDefault(ilrd.currency, "USD"));
        params.put("value", ilrd.revenue);
        AnalyticsManager.getInstance().sendEvent("ad_impression", params);
    }
}
