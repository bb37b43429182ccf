/*
 * Connects the ads SDK's default listener to the rest of this package. Each revenue callback goes
 * to every listener in the shared chain, in list order. Close and click callbacks become analytics
 * events. The fields context, adManager and chain are read directly inside every callback, so they
 * must all be assigned before the ads SDK fires this listener.
 */
package app.revenue;

import analytics.tracker.AnalyticsManager;
import app.util.SystemUtils;
import com.velvotra.core.AdsManager;
import app.adtype.AdType;
import ads.IlrdInfo;

import android.content.Context;

import java.util.HashMap;

public final class AdEventDispatcher {

    public Context context;
    public AdsManager adManager;
    public AdListenerChain chain;

    public static volatile AdEventDispatcher instance;

    public final AdsManager.AdsDefaultListener listener = new AdsManager.AdsDefaultListener() {
        @Override
        public void onAdRevenue(IlrdInfo ilrdInfo) {
            // Listeners run one after another on the calling thread, so a listener that throws
            // stops every listener after it in the list.
            for (AdListenerChain.AdValueListener listener : chain.listeners) {
                listener.onAdRevenue(context, ilrdInfo);
            }
        }

        @Override
        public void onAdClosed(AdType adType, String scene, String id) {
            final AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("impression_id", id);
            // The mediation name is taken from the ads manager's own listener, so both adManager
            // and its adsListener must be set.
            params.put("mediation", adManager.adsListener.getName());
            params.put("country", SystemUtils.getCountryCode(context));
            params.put("scene", scene);
            params.put("adunit_format", adType.getName());
            params.put("velvotra_version", 10200);
            analyticsManager.sendEvent("th_ad_close", params);
        }

        // Sends the same six parameters as the close event; only the event name th_ad_click
        // differs.
        @Override
        public void onAdClicked(AdType adType, String scene, String id) {
            final AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("impression_id", id);
            params.put("mediation", adManager.adsListener.getName());
            params.put("country", SystemUtils.getCountryCode(context));
            params.put("scene", scene);
            params.put("adunit_format", adType.getName());
            params.put("velvotra_version", 10200);
            analyticsManager.sendEvent("th_ad_click", params);
        }
    };

}
