/*
 * Shows the ad divider view on the product result screen when the native ad is shown and hides it
 * when the ad fails. Both updates are skipped once the activity is finishing.
 */
package app.callback2;

import android.view.View;

import com.velvotra.core.AdsManager;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;

public final class ProductAdVisibilityListener implements AdsManager.NativeAdShowListener {
    public final ScanResultProductActivity activity;

    public ProductAdVisibilityListener(ScanResultProductActivity activity) {
            this.activity = activity;
    }

    @Override
    public final void onAdFailedToShow() {
        ScanResultProductActivity activity = this.activity;
        if (!activity.isFinishing()) {
            activity.adDividerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdShowed() {
        ScanResultProductActivity activity = this.activity;
        if (!activity.isFinishing()) {
            activity.adDividerView.setVisibility(View.VISIBLE);
        }
    }
}
