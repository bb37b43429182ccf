/*
 * Sends a standard ad_impression analytics event for each positive revenue callback, but only if
 * the remote config section "aro" allows it. The section must exist, and its enabled flag must be
 * true, because it defaults to false. When firebase_linked_to_admob is true, impressions whose ad
 * source is admob_native are skipped. For the ad unit name, the scene is used in preference to the
 * ad unit id.
 */
package app.revenue;

import analytics.tracker.AnalyticsManager;
import app.log.TagLogger;
import app.remoteconfig.JsonObjectWrapper;
import app.remoteconfig.RemoteConfigManager2;
import app.util.LanguageCodes;
import ads.IlrdInfo;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Send 'ad_impression' event for each ad revenue callback
 */
public final class AroImpressionReporter implements AdListenerChain.AdValueListener {

    public static final TagLogger log = TagLogger.forClass(AroImpressionReporter.class);

    @Override
    public synchronized void onAdRevenue(Context context, IlrdInfo ilrd) {
        // Skip 0 revenue impression data
        if (ilrd.revenue <= 0) {
            return;
        }

        // Check if "aro" section exists in remote config
        final RemoteConfigManager2 remoteConfigManager = RemoteConfigManager2.getInstance();
        // A missing section stops the method here, so no event is sent until remote config
        // supplies "aro".
        JsonObjectWrapper aroConfig = remoteConfigManager.getJsonObject(remoteConfigManager.createKey("aro"));
        if (aroConfig == null) {
            log.warn("Not find aro remote config. Cancel send event", null);
            return;
        }
        // Check if "aro" is disabled
        boolean isEnabled = aroConfig.getBoolean("enabled", false);
        if (!isEnabled) {
            log.warn("Aro is not enabled. Cancel send event", null);
            return;
        }
        // Check if admob is already linked to Firebase Analytics by developer
        if ("admob_native".equalsIgnoreCase(ilrd.adSource) &&
                aroConfig.getBoolean("firebase_linked_to_admob", false)) {
            log.debug("Firebase already link to admob. Skip send ad_impression for admob network ad");
            return;
        }

        // Report the MAX mediation as AppLovin
        String adPlatform = ilrd.adPlatform;
        // The match ignores case, so "MAX" and "Max" are also reported as appLovin; any other
        // platform value passes through unchanged.
        if ("max".equalsIgnoreCase(ilrd.adPlatform)) {
            adPlatform = "appLovin";
        }

        // AdUnit id
        String adUnitId = null;
        // The scene wins over the ad unit id; when both are null or empty, ad_unit_name is sent as
        // null.
        if (!TextUtils.isEmpty(ilrd.scene)) {
            adUnitId = ilrd.scene;
        } else if (!TextUtils.isEmpty(ilrd.adUnitId)) {
            adUnitId = ilrd.adUnitId;
        }

        final AnalyticsManager analyticsManager = AnalyticsManager.getInstance();

        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_platform", adPlatform); // from max to applovin
        params.put("ad_source", ilrd.adSource);
        params.put("ad_format", ilrd.adType.getName());
        params.put("ad_unit_name", adUnitId);
        // The value is the revenue of this single impression and is always positive here because
        // of the first check.
        params.put("value", ilrd.revenue);
        // USD is passed as the fallback for the impression's currency.
        params.put("currency", LanguageCodes.valueOrDefault(ilrd.currency, "USD"));
        analyticsManager.sendEvent("ad_impression", params);
    }

}
