/*
 * Relays app open ad events to its landing screen. A show failure or the first close finishes the
 * landing unless the activity is already finishing. A shown ad sets hasShownAd for onResume to
 * check.
 */
package ads.director;

import com.velvotra.core.AdsManager;

public final class AppOpenAdCallback implements AdsManager.NativeAdEventListener {
    public final BaseAppOpenLandingActivity screen;

    public AppOpenAdCallback(BaseAppOpenLandingActivity activity) {
        this.screen = activity;
    }

    @Override
    public final void onFailedToShow() {
        BaseAppOpenLandingActivity.LOG.error("Fail to show app open ad", null);
        BaseAppOpenLandingActivity activity = this.screen;
        if (!activity.isFinishing()) {
            activity.finishLanding();
        }
    }

    @Override
    public final void onClosed() {
        BaseAppOpenLandingActivity.LOG.debug("on app open ad closed");
        BaseAppOpenLandingActivity activity = this.screen;
        // isAdClosedCallbackCalled turns a repeated close into a no-op, so this close path calls
        // finishLanding at most once per screen.
        if (activity.isFinishing() || this.screen.isAdClosedCallbackCalled) {
            BaseAppOpenLandingActivity.LOG.debug("finishing or has called mIsOnAdClosedCallbackCalled, dont' call again");
            return;
        }
        activity.finishLanding();
        this.screen.isAdClosedCallbackCalled = true;
    }

    @Override
    public final void onAdShowed() {
        BaseAppOpenLandingActivity.LOG.debug("App open ad showed");
        this.screen.hasShownAd = true;
    }
}
