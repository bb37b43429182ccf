/*
 * Reacts to the bottom banner ad on the find-by-picture screen: a failure hides the ad container
 * and a show makes it visible. Either outcome clears the activity's isLoadingBannerAd flag, so
 * loading is no longer marked as in progress.
 */
package app.callback2;

import android.view.View;

import com.velvotra.core.AdsManager;
import com.obmeren.qrcode.main.ui.activity.FindByPicActivity;

public final class FindByPicAdListener implements AdsManager.BannerAdListener {
    public final FindByPicActivity activity;

    public FindByPicAdListener(FindByPicActivity activity) {
            this.activity = activity;
    }

    @Override
    public final void onAdFailedToShow() {
        FindByPicActivity.LOG.error("Bottom Banner, onAdFailedToShow", null);
        FindByPicActivity activity = this.activity;
        activity.adContainer.setVisibility(View.GONE);
        activity.isLoadingBannerAd = false;
    }

    @Override
    public final void onAdShowed() {
        FindByPicActivity.LOG.debug("Bottom Banner, onAdShowed");
        FindByPicActivity activity = this.activity;
        activity.isLoadingBannerAd = false;
        activity.adContainer.setVisibility(View.VISIBLE);
    }
}
