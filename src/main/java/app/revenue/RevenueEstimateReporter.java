/*
 * Adds each positive ad revenue to a running total stored under ad_revenue_estimate_sum in the
 * AppConfig store. Once the total reaches the remote revenue_estimate_threshold, it sends
 * th_revenue_estimate with that total and resets the total to zero.
 */
package app.revenue;

import analytics.tracker.AnalyticsManager;
import app.log.PrefsStore;
import app.remoteconfig.RemoteConfigManager2;
import app.util.LanguageCodes;
import ads.IlrdInfo;

import android.content.Context;

import java.util.HashMap;

import config.AppConfig;

public final class RevenueEstimateReporter implements AdListenerChain.AdValueListener {

    @Override
    public synchronized void onAdRevenue(Context context, IlrdInfo ilrd) {
        // Skip 0 revenue impression data
        if (ilrd.revenue <= 0) {
            return;
        }
        PrefsStore prefs = AppConfig.INSTANCE;
        float previousSum = prefs.getFloat(context, "ad_revenue_estimate_sum");
        previousSum += (float) ilrd.revenue;

        prefs.putFloat(context, "ad_revenue_estimate_sum", previousSum);
        // The sum is read back after it is stored, so the threshold is compared against the stored
        // float value.
        previousSum = prefs.getFloat(context, "ad_revenue_estimate_sum");
        double threshold = RemoteConfigManager2.getInstance().getDouble("revenue_estimate_threshold");
        // Example: with a threshold of 0.05, a stored 0.03 plus a revenue of 0.025 gives 0.055,
        // which is sent and then reset to 0. A smaller total stays stored for the next callback.
        if (previousSum >= threshold) {
            final AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("currency", LanguageCodes.valueOrDefault(ilrd.currency, "USD"));
            params.put("value", (double) previousSum);
            params.put("type", "ads");
            params.put("velvotra_version", 10200);
            analyticsManager.sendEvent("th_revenue_estimate", params);
            prefs.putFloat(context, "ad_revenue_estimate_sum", 0);
        }
        // Commit runs in both branches and persists either the new total or the reset.
        prefs.commit(context);
    }
}
