/*
 * Reacts to connectivity-change broadcasts: when a network is connected or connecting, it rebuilds
 * the ads configuration from AdDirector's current ad unit ids and hands it to AdsManager only if
 * it differs from the active one. Any other broadcast action is logged as an error and ignored. A
 * missing connectivity service, a SecurityException, or a null network info are all treated as no
 * network, and nothing changes. Refreshing is refused when the init mediation is unset or does not
 * match the mediation in the new ids.
 */
package com.velvotra.director;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.ads2.AdsConfig;

import ads.director.AdDirector;
import ads.director.AdsUnitIdsConfig;

import com.velvotra.core.AdsManager;

import app.log.TagLogger;

public class AdsNetworkChangeReceiver extends BroadcastReceiver {
    public static final TagLogger LOG = new TagLogger("AdsNetworkChangeReceiver");

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A null action is caught here with the unknown ones, before equals is ever called on it.
        if (action == null || !action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Unknown action: ");
            stringBuilder.append(action);
            LOG.error(stringBuilder.toString(), null);
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            // getActiveNetworkInfo can throw SecurityException when network-state access is not
            // granted; the error is logged and networkInfo stays null.
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException e) {
                LOG.error(null, e);
            }
        }
        if (networkInfo == null) {
            LOG.debug("ActiveNetwork info is null, Network Is Not Available");
        } else if (networkInfo.isConnectedOrConnecting()) {
            LOG.debug("Network Available");
            String initMediation = AdDirector.initMediation;
            TagLogger directorLog = AdDirector.logger;
            // Refresh ad unit ids only when the mediation matches the one used at init
            if (initMediation == null) {
                directorLog.error("refreshAdUnitIds, sInitMediation is null, cancel refresh", null);
            } else {
                AdsUnitIdsConfig adsUnitIdsConfig = AdDirector.getAdUnitIds(context);
                // Only ids for the same mediation are applied; a config naming another mediation
                // is logged and dropped.
                if (!AdDirector.initMediation.equals(adsUnitIdsConfig.mediation)) {
                    directorLog.error("refreshAdUnitIds, mediation not equals with the init one, cancel refresh. InitMediation: "
                            + AdDirector.initMediation + ", To be changed mediation:" + adsUnitIdsConfig.mediation, null);
                } else {
                    AdsConfig adsConfig = AdDirector.buildAdConfig(adsUnitIdsConfig);
                    // Equal configs skip setAdsConfig, so a reconnect with unchanged ids leaves
                    // AdsManager as it is.
                    if (adsConfig.equals(AdsManager.getInstance().adsConfig)) {
                        directorLog.debug("refreshAdUnitIds, new ads config equals with the old one, no need to refresh");
                    } else {
                        directorLog.debug("refreshAdUnitIds, adsUnitIdsConfig:" + adsUnitIdsConfig);
                        AdsManager.getInstance().setAdsConfig(adsConfig);
                    }
                }
            }
        } else {
            LOG.debug("Network Is Not Connected");
        }
    }
}
