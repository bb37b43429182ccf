/*
 * When the native ad fails to show, logs through ExitConfirmDialog's logger and closes the whole
 * exit dialog, not just the ad.
 */
package app.scanner.dialog;

import com.velvotra.core.AdsManager;

public final class AdLoadErrorListener implements AdsManager.NativeAdShowListener {
    public final ExitConfirmDialog dialog;

    public AdLoadErrorListener(ExitConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdFailedToShow() {
        ExitConfirmDialog.LOG.error("load ad error", null);
        dialog.dismiss();
    }
}
