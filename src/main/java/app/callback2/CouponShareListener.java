/*
 * Opens the URL held in the TextTriple's third field in the in-app browser after an app-open ad,
 * whether the ad was dismissed or failed to show, so the link opens either way.
 */
package app.callback2;

import com.velvotra.core.AdsManager;
import com.obmeren.qrcode.main.ui.activity.CouponActivity;
import com.obmeren.qrcode.main.ui.activity.SimpleWebBrowserActivity;

import app.model.filter.TextTriple;

public final class CouponShareListener
        implements AdsManager.AppOpenAdListener {
    public final CouponActivity activity;
    public final TextTriple textTriple;

    public CouponShareListener(CouponActivity activity, TextTriple textTriple) {
        this.activity = activity;
        this.textTriple = textTriple;
    }

    @Override
    public void onAdFailedToShow() {
        String str = this.textTriple.third;
        SimpleWebBrowserActivity.startWithUrl(
                this.activity, str);
    }

    @Override
    public void onAdDismissed() {
        String str = this.textTriple.third;
        SimpleWebBrowserActivity.startWithUrl(
                this.activity, str);
    }
}
