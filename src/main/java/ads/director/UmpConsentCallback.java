/*
 * Wraps a consent callback to add ad loading and analytics around UMP results.
 * onNetworkRequestComplete reports the request outcome and sets a pending flag in AdDirector,
 * either for a first consent flow or an update flow. onComplete then sends the matching completion
 * event, clears that flag and starts ad loading. Both methods call the wrapped callback first when
 * there is one.
 */
package ads.director;

import android.app.Activity;

import com.velvotra.core.AdsManager;
import com.google.android.ump.UserMessagingPlatform;

import analytics.AnalyticsTracker;
import analytics.tracker.AnalyticsManager;

import app.log.TagLogger;

import consent.ConsentCallback;
import consent.ConsentHelper;

import java.util.HashMap;

public final class UmpConsentCallback implements ConsentCallback {
    public final Activity activity;
    /**
     * When true, onNetworkRequestComplete sends a success or fail result event.
     */
    public final boolean reportResult;
    public final ConsentCallback wrappedCallback;

    public UmpConsentCallback(ConsentCallback consentCallback, Activity activity, boolean reportResult) {
        this.wrappedCallback = consentCallback;
        this.activity = activity;
        this.reportResult = reportResult;
    }

    @Override // consent.ConsentCallback
    public final void onComplete() {
        AdDirector.logger.debug("handleUmp onComplete");
        ConsentCallback consentCallback = this.wrappedCallback;
        if (consentCallback != null) {
            consentCallback.onComplete();
        }
        AdsManager adsManager = AdsManager.getInstance();
        adsManager.startLoading(this.activity);
        // Completion events are sent only for a flow that onNetworkRequestComplete started, and
        // each flag is cleared so the event is sent once.
        if (AdDirector.firstConsentPending) {
            AnalyticsManager.getInstance().sendEvent("th_ump_first_handle_complete", AdDirector.getConsentStatusMap(this.activity));
            AdDirector.firstConsentPending = false;
        }
        if (AdDirector.updateConsentPending) {
            AnalyticsManager.getInstance().sendEvent("th_ump_update_handle_complete", AdDirector.getConsentStatusMap(this.activity));
            AdDirector.updateConsentPending = false;
        }
        // Every observer registered on AnalyticsManager is cast to AnalyticsTracker and released,
        // so a different observer type would throw ClassCastException.
        for (Object observer : AnalyticsManager.getInstance().observers) {
            AnalyticsTracker analyticsTracker = (AnalyticsTracker) observer;
            analyticsTracker.release();
        }
        TagLogger tagLogger = AdDirector.logger;
    }

    @Override // consent.ConsentCallback
    public final void onNetworkRequestComplete() {
        AdDirector.logger.debug("handleUmp onNetworkRequestComplete");
        boolean success = false;
        ConsentCallback consentCallback = this.wrappedCallback;
        if (consentCallback != null) {
            consentCallback.onNetworkRequestComplete();
        }
        if (this.reportResult) {
            // Any consent status other than 1 is reported as "success".
            if (ConsentHelper.getConsentStatus(this.activity) != 1) {
                success = true;
            }
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            HashMap hashMap = new HashMap();
            hashMap.put("result", success ? "success" : "fail");
            analyticsManager.sendEvent("th_ump_request_complete", hashMap);
        }
        // If ads can't be requested, the first flow starts; otherwise a status of 3 starts the
        // update flow. With any other status, neither flag is set.
        if (!UserMessagingPlatform.getConsentInformation(this.activity).canRequestAds()) {
            AnalyticsManager.getInstance().sendEvent("th_ump_first_handle_start", AdDirector.getConsentStatusMap(this.activity));
            AdDirector.firstConsentPending = true;
        } else if (ConsentHelper.getConsentStatus(this.activity) == 3) {
            AdDirector.updateConsentPending = true;
            AnalyticsManager.getInstance().sendEvent("th_ump_update_handle_start", AdDirector.getConsentStatusMap(this.activity));
        }
    }
}
