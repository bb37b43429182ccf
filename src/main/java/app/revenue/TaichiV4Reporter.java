/*
 * Keeps a daily ad revenue total, per local date or per 24 hour period since first_init_time, and
 * checks it against the daily_ad_revenue thresholds for the user's country in taichi_v4. On the
 * callback that first lifts the total to a threshold, that event is sent with the full daily
 * total. Later the same day, each reached event is sent with the revenue gathered since its last
 * send, once that amount is 0.01 or more. These per event leftovers are kept as a JSON object
 * under aggregated_ad_value_001, written by Taichi4Storage.saveAggregatedValue and dropped
 * whenever a new day starts.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Send the events configured in "taichi_v4" once the daily aggregated ad revenue reaches their thresholds,
 * then keep sending the revenue accumulated per event after a threshold is reached
 */
public final class TaichiV4Reporter implements AdListenerChain.AdValueListener {

    public static final TagLogger logger = TagLogger.forClass(TaichiV4Reporter.class);

    /**
     * The method is synchronized on this reporter, so the read, modify and write steps on the
     * daily total and the JSON leftovers are not interleaved by concurrent callbacks.
     */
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
        JsonObjectWrapper taichiConfig = remoteConfigManager.getJsonObject(remoteConfigManager.createKey("taichi_v4"));
        if (taichiConfig == null) {
            logger.warn("Not find taichi_v4 remote config. Cancel send taichi event", null);
            return;
        }
        // Check if "taichi_v4" is disabled
        boolean isEnabled = taichiConfig.getBoolean("enabled", true);
        // A missing enabled flag counts as enabled.
        if (!isEnabled) {
            logger.warn("Taichi_v4 is not enabled. Cancel send taichi event", null);
            return;
        }
        // Check if we adopt 24-hour data processing
        boolean isDayOfUseEnabled = taichiConfig.getBoolean("24h_mode", false);

        // Clear aggregatedAdRevenue if (new date)
        if (!isDayOfUseEnabled) {
            // The date is the local calendar date in yyMMdd form; when it changes, the daily total
            // is reset and every event's pending leftover is discarded.
            String date = new SimpleDateFormat("yyMMdd", Locale.getDefault()).format(new Date());
            PrefsStore prefs = Taichi4Storage.PREFS;
            if (!date.equals(prefs.getString(context, "last_ad_revenue_record_date", null))) {
                logger.debug("New date. Clear DailyAggregatedAdValue");
                prefs.putString(context, "last_ad_revenue_record_date", date);
                prefs.putFloat(context, "daily_aggregated_ad_value", 0);
                // Removing the whole JSON key clears the leftovers of all events at once, so
                // nothing from yesterday is added to today's sends.
                SharedPreferences.Editor editor = prefs.getEditor(context);
                if (null != editor) {
                    editor.remove("aggregated_ad_value_001");
                    editor.apply();
                }
            }
        } else {
            logger.debug("Use 24hourEnabled");
            SharedPreferences appRemoteConfig = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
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
            PrefsStore prefs = Taichi4Storage.PREFS;
            // Day 0 equals the default, so nothing is cleared during the first period.
            if (days != prefs.getInt(context, 0, "last_ad_revenue_record_days")) {
                logger.debug("New Days. Clear DailyAggregatedAdValue, days: " + days);
                prefs.putInt(context, days, "last_ad_revenue_record_days");
                prefs.putFloat(context, "daily_aggregated_ad_value", 0);
                SharedPreferences.Editor editor = prefs.getEditor(context);
                if (null != editor) {
                    editor.remove("aggregated_ad_value_001");
                    editor.apply();
                }
            }
        }

        // Assemble aggregatedAdValue with adRevenue
        SharedPreferences taichiPrefs = context.getSharedPreferences("taichi4", Context.MODE_PRIVATE);
        // The total is stored as a float between callbacks, so it carries float rounding even
        // though the addition is done in double.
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
        logger.debug("dailyAdRevenue: " + previousDailyAdRevenue + " -> " + aggregatedAdValue);

        // Check dailyAdRevenue threshold and send events
        JsonObjectWrapper dailyAdRevenueConfig = taichiConfig.getJsonObject("daily_ad_revenue");
        if (dailyAdRevenueConfig == null) {
            logger.warn("Not find daily_ad_revenue in taichi_v4 remote config. Cancel send taichi event", null);
            return;
        }
        if (countryCode == null) {
            logger.warn("Not countryCode. Cancel send taichi event", null);
            return;
        }
        // Country keys are matched in upper case.
        countryCode = countryCode.toUpperCase(Locale.ROOT);
        JsonArrayWrapper configArray = dailyAdRevenueConfig.getJsonArray(countryCode);
        if (configArray == null) {
            logger.warn("Not find countryCode in taichi_v4 remote config. " +
                    "Cancel send taichi event. CountryCode: " + countryCode, null);
            return;
        }
        logger.debug("Find threshold for country: " + countryCode);

        for (int i = 0, size = configArray.size(); i < size; i++) {
            JsonObjectWrapper thrJsonObj = configArray.getJsonObject(i);
            if (thrJsonObj == null) {
                logger.warn("Failed to get thresholdJsonObject at index " + i, null);
                continue;
            }

            // Invalid entries are skipped and the loop goes on to the next one.
            double threshold = thrJsonObj.getDouble("threshold", -1);
            if (threshold < 0) {
                logger.warn("No threshold set", null);
                continue;
            }
            String eventName = thrJsonObj.getString("event_name", null);
            if (TextUtils.isEmpty(eventName)) {
                logger.warn("No event_name set", null);
                continue;
            }
            // If aggregatedAdRevenue >= threshold
            if (aggregatedAdValue >= threshold) {
                logger.debug("Reach threshold " + threshold + ", dailyAggregatedAdValue: " + aggregatedAdValue);
                // If reach this threshold for the first time
                if (previousAggregatedAdValue < threshold) {
                    logger.debug("Send event: " + eventName + ", value: " + aggregatedAdValue);
                    final AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("currency", "USD");
                    params.put("value", aggregatedAdValue);
                    params.put("step_over_threshold", true);
                    analyticsManager.sendEvent(eventName, params);
                    // Clear the aggregatedAdValue from storage
                    Taichi4Storage.saveAggregatedValue(context, eventName, 0);
                } else {
                    // On later calls above the threshold, this event's stored leftover is read
                    // from the JSON; an unreadable JSON is logged and counted as 0.
                    double aggregatedValue = 0;
                    try {
                        // read out the aggregated value for this key(eventName) from local storage
                        SharedPreferences prefs = context.getSharedPreferences("taichi4", Context.MODE_PRIVATE);
                        String savedString = prefs != null ? prefs.getString("aggregated_ad_value_001", null) : null;
                        if (savedString != null) {
                            JSONObject savedValue = new JSONObject(savedString);
                            aggregatedValue = savedValue.optDouble(eventName, 0);
                        }
                    } catch (JSONException e) {
                        logger.error(null, e);
                    }

                    // Example: a leftover of 0.004 plus 0.003 gives 0.007, which is stored without
                    // sending. The next 0.005 gives 0.012, which is sent and then reset to 0.
                    aggregatedValue = aggregatedValue + ilrd.revenue;
                    // the aggregated ad value less than 0.01, cancel sending the event.
                    if (aggregatedValue >= 0.01) {
                        logger.debug("Send event: " + eventName + ", value: " + aggregatedValue);
                        final AnalyticsManager appsFlyerAnalytics = AnalyticsManager.getInstance();
                        HashMap<String, Object> afParams = new HashMap<>();
                        afParams.put("currency", "USD");
                        afParams.put("value", aggregatedValue);
                        afParams.put("step_over_threshold", false);
                        appsFlyerAnalytics.sendEvent(eventName, afParams);
                        // Clear the aggregatedAdValue from storage
                        Taichi4Storage.saveAggregatedValue(context, eventName, 0);
                    } else {
                        logger.debug("Not reach 0.01, cancel send event");
                        Taichi4Storage.saveAggregatedValue(context, eventName, aggregatedValue);
                    }
                }

                // A commit on a fresh editor that adds no entries of its own runs once for each
                // reached threshold.
                SharedPreferences prefs = context.getSharedPreferences("taichi4", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs != null ? prefs.edit() : null;
                if (null != editor) {
                    editor.commit();
                }
            } else {
                logger.debug("Not reach threshold " + threshold + ", pass sending event " + eventName +
                        ", dailyAggregatedAdValue: " + aggregatedAdValue);
            }
        }
    }

    /**
     * PrefsStore named taichi4, through which the day markers, the daily total reset and the per
     * event JSON are all written.
     */
    public static final class Taichi4Storage {
        public static final PrefsStore PREFS = new PrefsStore("taichi4");

        /**
         * Reads the JSON, changes it and writes it back. Only eventName's entry changes, and every
         * other event's value is kept. If the stored string is not valid JSON, the error is logged
         * and nothing is written, so the old string stays.
         */
        public static void saveAggregatedValue(Context context, String eventName, double aggregatedValue) {
            try {
                PrefsStore prefs = Taichi4Storage.PREFS;
                JSONObject updateValueJson;
                String existStringValue = prefs.getString(context, "aggregated_ad_value_001", null);
                if (existStringValue != null) {
                    updateValueJson = new JSONObject(existStringValue);
                } else {
                    updateValueJson = new JSONObject();
                }
                // JSONObject.put rejects NaN and infinite values with a JSONException, which also
                // ends in the log without a write.
                updateValueJson.put(eventName, aggregatedValue);
                String savingValue = updateValueJson.toString();
                prefs.putString(context, "aggregated_ad_value_001", savingValue);
            } catch (JSONException e) {
                logger.error(null, e);
            }
        }
    }
}
