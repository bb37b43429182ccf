/*
 * Writes a debug line to the scan result screen's logger when a native ad is shown or fails to
 * show.
 */
package app.callback2;

import com.velvotra.core.AdsManager;

import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;

public final class AdLogListener implements AdsManager.NativeAdShowListener {
    @Override
    public void onAdFailedToShow() {
        ScanResultActivity.logger.debug("onAdFailedToShow");
    }

    @Override
    public void onAdShowed() {
        ScanResultActivity.logger.debug("onAdShowed");
    }
}
