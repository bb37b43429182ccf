/*
 * Keeps a daily ad revenue total and sends each event listed for the user's country in
 * taichi_v3.daily_ad_revenue on the callback where the total first crosses that event's threshold.
 * A day is either the local calendar date or, in 24h_mode, a whole 24 hour period counted from
 * first_init_time in app_remote_config. When a new day starts, the total is reset through
 * Taichi3Storage and then read and written through the taichi3 SharedPreferences. Calls are
 * synchronized on the reporter instance, so the read, add and write steps on the total do not
 * interleave for one reporter.
 */
package app.revenue;

import analytics.tracker.AnalyticsManager;
import app.log.PrefsStore;
import app.log.TagLogger;
import app.remoteconfig.JsonArrayWrapper;
import app.remoteconfig.JsonObjectWrapper;
import app.remoteconfig.RemoteConfigManager2;
import ads.IlrdInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Send the events configured in "taichi_v3" when the daily aggregated ad revenue crosses their thresholds
 */
public final class TaichiV3Reporter implements AdListenerChain.AdValueListener {

    public static final TagLogger logger = TagLogger.forClass(TaichiV3Reporter.class);

    @Override
    public synchronized void onAdRevenue(Context context, IlrdInfo ilrd) {
        // Skip 0 revenue impression data
        if (ilrd.revenue <= 0) {
            return;
        }
        double adRevenue = ilrd.revenue;
        String countryCode = ilrd.countryCode;

        // Check if remote config is ready
        final RemoteConfigManager2 remoteConfigManager = RemoteConfigManager2.getInstance();
        JsonObjectWrapper taichiConfig = remoteConfigManager.getJsonObject(remoteConfigManager.createKey("taichi_v3"));
        if (taichiConfig == null) {
            logger.warn("Not find taichi_v3 remote config. Cancel send taichi event", null);
            return;
        }
        // Check if "taichi_v3" is disabled
        boolean isEnabled = taichiConfig.getBoolean("enabled", true);
        // Unlike the aro flag, a missing enabled flag counts as enabled here.
        if (!isEnabled) {
            logger.warn("Taichi_v3 is not enabled. Cancel send taichi event", null);
            return;
        }
        // Check if we adopt 24-hour data processing
        boolean isDayOfUseEnabled = taichiConfig.getBoolean("24h_mode", false);

        // Clear aggregatedAdRevenue if (new date)
        if (!isDayOfUseEnabled) {
            // The yyMMdd date uses the device's default time zone, so the total resets once, on
            // the first callback after local midnight, which also stores the new date.
            String date = new SimpleDateFormat("yyMMdd", Locale.getDefault()).format(new Date());
            PrefsStore prefs = Taichi3Storage.PREFS;
            if (!date.equals(prefs.getString(context, "last_ad_revenue_record_date", null))) {
                logger.debug("New date. Clear DailyAggregatedAdValue");
                prefs.putString(context, "last_ad_revenue_record_date", date);
                prefs.putFloat(context, "daily_aggregated_ad_value", 0);
            }
        } else {
            logger.debug("Use 24hourEnabled");
            SharedPreferences appRemoteConfig = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
            // A missing preferences file or key yields 0, which stops the method just below.
            long firstAppOpenTime = appRemoteConfig == null ? 0 : appRemoteConfig.getLong("first_init_time", 0);
            if (firstAppOpenTime <= 0) {
                logger.error("firstAppOpenTime not available", null);
                return;
            }
            // Check if fistAppOpenTime is a future time
            if (System.currentTimeMillis() <= firstAppOpenTime) {
                logger.warn("FistAppOpenTime is a future time, avoid send Taichi events", null);
                return;
            }
            // Get Daily aggregatedAdValue
            int days = (int) ((System.currentTimeMillis() - firstAppOpenTime) / 1000 / 60 / 60 / 24);
            PrefsStore prefs = Taichi3Storage.PREFS;
            // Day 0 equals the default of 0, so nothing is reset during the first 24 hours and the
            // stored total is used as it is.
            if (days != prefs.getInt(context, 0, "last_ad_revenue_record_days")) {
                logger.debug("New Days. Clear DailyAggregatedAdValue, days: " + days);
                prefs.putInt(context, days, "last_ad_revenue_record_days");
                prefs.putFloat(context, "daily_aggregated_ad_value", 0);
            }
        }

        // Assemble aggregatedAdValue with adRevenue
        SharedPreferences taichiPrefs = context.getSharedPreferences("taichi3", Context.MODE_PRIVATE);
        // The previous total is stored as a float and widened to double; the new sum is computed
        // in double and stored back as a float.
        float previousDailyAdRevenue = taichiPrefs == null ? 0F : taichiPrefs.getFloat("daily_aggregated_ad_value", 0F);
        double previousAggregatedAdValue = previousDailyAdRevenue;
        // @notice There will be a precision problem after addition operation
        double aggregatedAdValue = previousAggregatedAdValue + adRevenue;
        SharedPreferences.Editor taichiEditor = taichiPrefs == null ? null : taichiPrefs.edit();
        if (taichiEditor != null) {
            taichiEditor.putFloat("daily_aggregated_ad_value", (float) aggregatedAdValue);
            taichiEditor.apply();
        }
        // Flush the pending writes
        taichiEditor = taichiPrefs == null ? null : taichiPrefs.edit();
        if (taichiEditor != null) {
            taichiEditor.commit();
        }
        logger.debug("previousDailyAdRevenue: " + previousDailyAdRevenue + ", dailyAggregatedAdValue: " + aggregatedAdValue);

        // Check dailyAdRevenue threshold and send events
        JsonObjectWrapper dailyAdRevenueConfig = taichiConfig.getJsonObject("daily_ad_revenue");
        // These checks come after the total is saved, so revenue keeps accumulating even when
        // thresholds or the country code are missing.
        if (dailyAdRevenueConfig == null) {
            logger.warn("Not find daily_ad_revenue in taichi_v3 remote config. Cancel send taichi event", null);
            return;
        }
        if (countryCode == null) {
            logger.warn("Not countryCode. Cancel send taichi event", null);
            return;
        }
        // Country keys are looked up in upper case, so a callback country of "us" matches an entry
        // "US".
        countryCode = countryCode.toUpperCase(Locale.ROOT);
        JsonArrayWrapper configArray =
                dailyAdRevenueConfig.getJsonArray(countryCode);
        if (configArray == null) {
            logger.warn("Not find countryCode in taichi_v3 remote config. " +
                    "Cancel send taichi event. CountryCode: " + countryCode, null);
            return;
        }
        logger.debug("Find threshold for country: " + countryCode);

        for (int i = 0, len = configArray.size(); i < len; i++) {
            JsonObjectWrapper thresholdJsonObject = configArray.getJsonObject(i);
            if (thresholdJsonObject == null) {
                logger.warn("Failed to get thresholdJsonObject at index " + i, null);
                continue;
            }

            // An entry without a non-negative threshold, or with an empty event_name, is skipped,
            // and the rest of the array is still checked.
            double threshold = thresholdJsonObject.getDouble("threshold", -1);
            if (threshold < 0) {
                logger.warn("No threshold set", null);
                continue;
            }
            String eventName = thresholdJsonObject.getString("event_name", null);
            if (TextUtils.isEmpty(eventName)) {
                logger.warn("No event_name set", null);
                continue;
            }
            // existAdRevenue < threshold && aggregatedAdRevenue >= threshold
            if (previousAggregatedAdValue < threshold && aggregatedAdValue >= threshold) {
                logger.debug("Reach threshold " + threshold + ", send event " + eventName);
                final AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                // The value sent is the threshold itself, not the total, and the currency is fixed
                // to USD whatever the impression's currency.
                params.put("value", threshold);
                params.put("currency", "USD");
                analyticsManager.sendEvent(eventName, params);
            }
        }
    }

    /**
     * Store named taichi3 that holds the record date or day index and is used to reset the daily
     * total.
     */
    public static final class Taichi3Storage {
        public static final PrefsStore PREFS = new PrefsStore("taichi3");
    }
}
