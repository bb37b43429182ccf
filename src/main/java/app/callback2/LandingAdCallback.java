/*
 * Resumes landing-screen navigation after an app-open ad, whether it was dismissed or failed to
 * show. It marks the activity ready to navigate before calling navigateNext.
 */
package app.callback2;

import com.velvotra.core.AdsManager;
import com.obmeren.qrcode.main.ui.activity.LandingActivity;

public final class LandingAdCallback implements AdsManager.AppOpenAdListener {

    public final LandingActivity activity;

    public LandingAdCallback(LandingActivity activity) {
            this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        LandingActivity activity = this.activity;
        activity.readyToNavigate = true;
        activity.navigateNext();
    }

    @Override
    public final void onAdFailedToShow() {
        LandingActivity activity = this.activity;
        activity.readyToNavigate = true;
        activity.navigateNext();
    }
}
