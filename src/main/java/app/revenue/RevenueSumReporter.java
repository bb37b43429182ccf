/*
 * Adds each positive ad revenue to a running total under ad_revenue_sum in its own
 * th_revenue_config store. When the total reaches the remote th_revenue_threshold, it sends
 * th_revenue with the full total and starts again from zero. The steps match the estimate
 * reporter, but the key, threshold and event are its own.
 */
package app.revenue;

import analytics.tracker.AnalyticsManager;
import app.log.PrefsStore;
import app.remoteconfig.RemoteConfigManager2;
import app.util.LanguageCodes;
import ads.IlrdInfo;

import android.content.Context;

import java.util.HashMap;

/**
 * Sums the ad revenue and sends the th_revenue event once the sum reaches the remote threshold.
 */
public final class RevenueSumReporter implements AdListenerChain.AdValueListener {
    @Override
    public synchronized void onAdRevenue(Context context, IlrdInfo ilrd) {
        // Skip 0 revenue impression data
        if (ilrd.revenue <= 0) {
            return;
        }
        // The running sum persists in RevenueConfigStorage, so it carries across callbacks and app
        // restarts.
        PrefsStore prefs = RevenueConfigStorage.PREFS;
        float previousSum = prefs.getFloat(context, "ad_revenue_sum");
        previousSum += (float) ilrd.revenue;

        prefs.putFloat(context, "ad_revenue_sum", previousSum);
        previousSum = prefs.getFloat(context, "ad_revenue_sum");
        double threshold = RemoteConfigManager2.getInstance().getDouble("th_revenue_threshold");
        // A total equal to the threshold also fires, and the value sent is the whole accumulated
        // total, not the threshold.
        if (previousSum >= threshold) {
            final AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("currency", LanguageCodes.valueOrDefault(ilrd.currency, "USD"));
            params.put("value", (double) previousSum);
            params.put("type", "ads");
            params.put("velvotra_version", 10200);
            analyticsManager.sendEvent("th_revenue", params);
            // The reset happens only after sending, so the next period starts from zero instead of
            // keeping the amount above the threshold.
            prefs.putFloat(context, "ad_revenue_sum", 0);
        }
        prefs.commit(context);
    }

    /**
     * Holds the PrefsStore named th_revenue_config in which the running sum is kept between
     * callbacks.
     */
    public static final class RevenueConfigStorage {
        public static final PrefsStore PREFS = new PrefsStore("th_revenue_config");
    }
}
