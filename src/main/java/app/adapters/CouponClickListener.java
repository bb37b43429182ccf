/*
 * Handles a tap on a coupon row. It sends an analytics event, then either shows an interstitial ad
 * or opens coupon.third through SimpleWebBrowserActivity. The adapter's listener must be a
 * CallbackAdapter whose target is a CouponActivity, which hosts both the ad and the browser.
 */
package app.adapters;

import android.view.View;

import com.obmeren.qrcode.main.ui.activity.CouponActivity;
import com.obmeren.qrcode.main.ui.activity.SimpleWebBrowserActivity;

import java.util.HashMap;

import app.adtype.AdType;
import analytics.tracker.AnalyticsManager;
import app.callback2.CouponShareListener;
import app.dispatch.CallbackAdapter;
import app.model.filter.TextTriple;

public final class CouponClickListener implements View.OnClickListener {
    public final CouponAdapter listener;
    public final TextTriple coupon;

    public CouponClickListener(CouponAdapter couponAdapter, TextTriple textTriple) {
        this.listener = couponAdapter;
        this.coupon = textTriple;
    }

    @Override 
    public final void onClick(View view) {
        // With no listener set on the adapter, the tap does nothing, not even the analytics event.
        if(this.listener.listener != null) {
            CouponActivity activity = (CouponActivity) ((CallbackAdapter)this.listener.listener).target;
            if(this.coupon != null) {
                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                HashMap map = new HashMap();
                map.put("type", this.coupon.first);
                analyticsManager.sendEvent("click_get_coupon", map);
                // Show an interstitial before opening the browser when one is available
                if(com.velvotra.core.AdsManager.getInstance().shouldShowAd(AdType.Interstitial, "I_OpenBrowser") && com.velvotra.core.AdsManager.getInstance().isAdReady()) {
                    com.velvotra.core.AdsManager.getInstance().showInterstitialAd(activity, "I_OpenBrowser", new CouponShareListener(activity, this.coupon));
                }
                else {
                    SimpleWebBrowserActivity.startWithUrl(activity, this.coupon.third);
                }
            }
        }
    }
}
