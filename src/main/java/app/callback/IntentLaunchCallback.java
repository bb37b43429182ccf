/*
 * Delays starting an activity until an app-open ad is out of the way. The stored intent is started
 * from the fragment both when the ad is dismissed and when it fails to show, so either outcome
 * carries on.
 */
package app.callback;

import android.content.Intent;

import com.velvotra.core.AdsManager.AppOpenAdListener;

public final class IntentLaunchCallback implements AppOpenAdListener {
    public final MainFragment host;
    public final Intent intent;

    public IntentLaunchCallback(MainFragment host, Intent intent) {
        this.host = host;
        this.intent = intent;
    }

    @Override
    public final void onAdDismissed() {
        host.startActivity(intent);
    }
    @Override
    public final void onAdFailedToShow() {
        host.startActivity(intent);
    }
}
