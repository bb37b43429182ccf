/*
 * Keeps a separate running revenue total for each event in the taichi_v5 thresholds list, with no
 * daily reset. Every positive callback adds the impression's revenue to the total of every valid
 * entry. When an event's total reaches its threshold, the event is sent with that total and the
 * total restarts at zero; otherwise the new total is stored. All totals are kept as one JSON
 * object under aggregated_ad_value in the taichi5 preferences, written through
 * Taichi5Storage.saveAggregatedValue.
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

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Send the events configured in "taichi_v5" once the ad revenue accumulated per event reaches its threshold
 */
public final class TaichiV5Reporter implements AdListenerChain.AdValueListener {

    public static final TagLogger logger = TagLogger.forClass(TaichiV5Reporter.class);

    @Override
    public synchronized void onAdRevenue(Context context, IlrdInfo ilrd) {
        // Skip 0 revenue impression data
        if (ilrd.revenue <= 0) {
            return;
        }

        // Check if remote config is ready
        final RemoteConfigManager2 remoteConfigManager = RemoteConfigManager2.getInstance();
        JsonObjectWrapper taichiConfig = remoteConfigManager.getJsonObject(remoteConfigManager.createKey("taichi_v5"));
        if (taichiConfig == null) {
            logger.info("Not find taichi_v5 remote config. Cancel send taichi event");
            return;
        }
        // Remote control: taichi_v5 may be disabled
        boolean isEnabled = taichiConfig.getBoolean("enabled", true);
        // A missing enabled flag counts as enabled.
        if (!isEnabled) {
            logger.info("Taichi_v5 is not enabled. Cancel send taichi event");
            return;
        }

        // Check eventThresholdAdRevenue threshold and send events
        JsonArrayWrapper configArray =
                taichiConfig.getJsonArray("thresholds");
        if (configArray == null) {
            logger.warn("Not find thresholds in taichi_v5 remote config. Cancel send taichi event", null);
            return;
        }

        // Each entry is handled on its own, so one impression can send several events, each with
        // its own accumulated value.
        for (int i = 0, size = configArray.size(); i < size; i++) {
            JsonObjectWrapper thrJsonObj = configArray.getJsonObject(i);
            if (thrJsonObj == null) {
                logger.warn("Failed to get thresholdJsonObject at index " + i, null);
                continue;
            }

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
            // Get aggregatedAdValue for this event
            double aggregatedEventAdValue = 0;
            // If the stored JSON cannot be parsed, the error is logged and this event's total
            // starts from 0.
            try {
                SharedPreferences prefs = context.getSharedPreferences("taichi5", Context.MODE_PRIVATE);
                String savedString = prefs != null ? prefs.getString("aggregated_ad_value", null) : null;
                if (savedString != null) {
                    JSONObject savedValue = new JSONObject(savedString);
                    aggregatedEventAdValue = savedValue.optDouble(eventName, 0);
                }
            } catch (JSONException e) {
                logger.error(null, e);
            }
            // Assemble aggregatedAdValue with adRevenue
            // @NOTICE There will be a precision problem after addition operation
            aggregatedEventAdValue = aggregatedEventAdValue + ilrd.revenue;

            // If reach threshold, send separate events.
            // If not, store the aggregated revenue to local storage.
            // Waiting for sending the event with
            // additional ad revenue of the specific event.
            if (aggregatedEventAdValue < threshold) {
                logger.debug("Not reach threshold " + threshold +
                        ", pass sending event " + eventName +
                        ", ltvOfEvent: " + aggregatedEventAdValue);
                // Example: with a threshold of 0.05, a stored 0.03 plus a revenue of 0.01 gives
                // 0.04, which is stored. The next 0.02 gives 0.06, which is sent with the value
                // 0.06 and then reset to 0.
                Taichi5Storage.saveAggregatedValue(context, eventName, aggregatedEventAdValue);
            } else {
                logger.debug("Send event: " + eventName + ", value: " + aggregatedEventAdValue);
                final AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                params.put("currency", "USD");
                // The value sent is the full accumulated amount, which can exceed the threshold. A
                // threshold of 0 sends on every callback, because revenue here is always positive.
                params.put("value", aggregatedEventAdValue);
                analyticsManager.sendEvent(eventName, params);
                // Clear the aggregatedAdValue from storage
                Taichi5Storage.saveAggregatedValue(context, eventName, 0);
            }
            // A commit on a fresh editor that adds no entries of its own runs once for each valid
            // entry.
            SharedPreferences prefs = context.getSharedPreferences("taichi5", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs != null ? prefs.edit() : null;
            if (null != editor) {
                editor.commit();
            }
        }
    }

    /**
     * PrefsStore named taichi5 through which the per event JSON totals are written.
     */
    public static final class Taichi5Storage {
        public static final PrefsStore PREFS = new PrefsStore("taichi5");

        /**
         * Reads the JSON, changes it and writes it back, changing only this event's entry. Invalid
         * stored JSON or a non-finite value is logged, and nothing is written.
         */
        public static void saveAggregatedValue(Context context,
                String eventName, double aggregatedValue) {
            try {
                PrefsStore prefs = Taichi5Storage.PREFS;
                JSONObject updateValueJson;
                String existStringValue = prefs.getString(context, "aggregated_ad_value", null);
                if (existStringValue != null) {
                    updateValueJson = new JSONObject(existStringValue);
                } else {
                    updateValueJson = new JSONObject();
                }
                updateValueJson.put(eventName, aggregatedValue);
                String savingValue = updateValueJson.toString();
                prefs.putString(context, "aggregated_ad_value", savingValue);
            } catch (JSONException e) {
                logger.error(null, e);
            }
        }
    }
}
