/*
 * Starts the given Intent from the sample activity once an app-open ad is dismissed or fails to
 * show, so navigation happens on either outcome.
 */
package app.callback2;

import android.content.Intent;

import com.velvotra.core.AdsManager;
import com.obmeren.qrcode.main.ui.activity.TryNowSampleActivity;

public final class TryNowStartListener
        implements AdsManager.AppOpenAdListener {
    public final TryNowSampleActivity activity;
    public final Intent intent;

    public TryNowStartListener(TryNowSampleActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdFailedToShow() {
        this.activity.startActivity(this.intent);
    }

    @Override
    public void onAdDismissed() {
        this.activity.startActivity(this.intent);
    }
}
