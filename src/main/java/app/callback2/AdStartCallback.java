/*
 * Starts the stored intent from the product result activity once an app-open ad is over, whether
 * the ad was dismissed or failed to show, so navigation happens in either case.
 */
package app.callback2;

import android.content.Intent;

import com.velvotra.core.AdsManager;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;

public final class AdStartCallback implements AdsManager.AppOpenAdListener {
    public final ScanResultProductActivity activity;
    public final Intent intent;

    public AdStartCallback(ScanResultProductActivity activity, Intent intent) {
            this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onAdDismissed() {
        this.activity.startActivity(this.intent);
    }

    @Override
    public final void onAdFailedToShow() {
        this.activity.startActivity(this.intent);
    }
}
