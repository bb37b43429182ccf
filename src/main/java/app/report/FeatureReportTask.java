/*
 * Reads feature ids from the remote config, finds each id's ItemLoader in the SettingsManager
 * cache and sends that loader's key/value items as one analytics event per id. The SettingsManager
 * listener and loaders must be registered first, as ReportConfig's constructor does; otherwise the
 * run logs an error and stops. Ids with no loader or no data are skipped one at a time.
 */
package app.report;

import analytics.tracker.AnalyticsManager;

import app.log.TagLogger;
import app.remoteconfig.JsonObjectWrapper;
import app.ui.LogHelper;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import config.RemoteConfig;

import settings.ItemLoader;
import settings.SettingsManager;

// Collects the data of the configured feature ids and reports it
public final class FeatureReportTask implements Runnable {

    public final Context context;

    public FeatureReportTask(Context context) {
        this.context = context;
    }

    public void run() {
        JsonObjectWrapper remoteConfig = RemoteConfig.getInstance();
        String[] featureIds;
        if (remoteConfig == null) {
            featureIds = null;
        } else {
            featureIds = remoteConfig.getStringArray("FeatureIds", null);
        }
        if (featureIds == null || featureIds.length <= 0) {
            ReportConfig.log.debug("No ids to report");
            return;
        }
        // The set drops duplicate ids, so each feature is reported at most once per run, in no
        // fixed order.
        HashSet<String> featureIdsToSend = new HashSet<>(Arrays.asList(featureIds));
        SettingsManager manager = SettingsManager.getInstance();
        TagLogger managerLog = SettingsManager.log;
        if (featureIdsToSend.size() <= 0) {
            managerLog.error("featureIdsToReport is null or empty", null);
            return;
        }
        // The listener is only checked for presence here; events go out through AnalyticsManager.
        if (manager.listener == null) {
            managerLog.error("dataSender is null", null);
            return;
        }
        HashMap<String, ItemLoader> handlers = manager.cache;
        if (handlers.size() <= 0) {
            managerLog.error("mFeatureHandlers is null or empty", null);
            return;
        }
        for (String featureId : featureIdsToSend) {
            ItemLoader handler = handlers.get(featureId);
            if (handler == null) {
                managerLog.warn("No mapped feature handler, featureId: " + featureId, null);
                continue;
            }
            List<ItemLoader.KeyValue> items = handler.loadItems(context.getApplicationContext());
            if (items == null || items.size() <= 0) {
                LogHelper.log("No data for featureId: ", featureId, managerLog);
                continue;
            }
            HashMap<String, String> data = new HashMap<>();
            for (ItemLoader.KeyValue item : items) {
                // Handlers add null for entries they could not read
                if (item == null) {
                    continue;
                }
                // A later item with the same key replaces an earlier one.
                data.put(item.key, item.value);
            }
            // For example, the id "PreferenceReport" sends an event named
            // "DailyReport_PreferenceReport".
            AnalyticsManager.getInstance().sendEvent("DailyReport_" + featureId, data);
        }
    }
}
