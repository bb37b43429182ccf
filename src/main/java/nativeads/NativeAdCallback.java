/*
 * When the native ad finishes loading, it is rendered into the scan result screen's ad container
 * with the native layout and its view ids. Nothing is shown if the screen is finishing or lacks
 * its ad view or container.
 */
package nativeads;

import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.velvotra.core.AdsManager;

import app.ads2.NativeAdConfig;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/** Shows the scan result's native ad in the result card once it has loaded. */
public final class NativeAdCallback implements AdsManager.NativeAdListener {
    public final ScanResultActivity activity;

    public NativeAdCallback(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded() {
        ScanResultActivity activity = this.activity;
        if (activity.isFinishing() || activity.adView == null || activity.adContainer == null) {
            return;
        }
        // Clearing the container first lets a repeated load replace the earlier ad rather than
        // stacking views.
        activity.adContainer.removeAllViews();
        activity.adView.show(activity.adContainer, new NativeAdConfig(R.layout.view_ads_native_4, R.id.v_mediaViewContainer, R.id.iv_icon,
                R.id.tv_title, R.id.tv_body, R.id.v_options, R.id.btn_cta), "N_ScanResult", null);
    }
}
