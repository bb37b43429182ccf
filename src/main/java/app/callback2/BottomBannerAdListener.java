/*
 * Reacts to how the bottom banner ad in the web browser screen turns out. Both callbacks clear the
 * activity's banner-loading flag, and the ad container is shown only when the ad actually
 * displayed.
 */
package app.callback2;

import android.view.View;

import com.velvotra.core.AdsManager;

import com.obmeren.qrcode.main.ui.activity.SimpleWebBrowserActivity;

public final class BottomBannerAdListener implements
        AdsManager.BannerAdListener {
    public final SimpleWebBrowserActivity activity;

    public BottomBannerAdListener(SimpleWebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToShow() {
        SimpleWebBrowserActivity.LOG.error("Bottom Banner, " +
                "onAdFailedToShow", null);
        SimpleWebBrowserActivity activity = this.activity;

        // Hiding the container keeps an empty ad area from taking space below the page.
        activity.adContainer.setVisibility(View.GONE);
        activity.isBannerLoading = false;
    }

    @Override
    public final void onAdShowed() {
        SimpleWebBrowserActivity.LOG.debug("Bottom Banner, onAdShowed");
        SimpleWebBrowserActivity activity = this.activity;

        activity.isBannerLoading = false;
        activity.adContainer.setVisibility(View.VISIBLE);
    }
}
