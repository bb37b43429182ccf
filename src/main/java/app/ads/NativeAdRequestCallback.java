/*
 * When the exit dialog's native ad finishes loading, this callback clears the dialog's ad
 * container and draws the loaded ad into it. It uses a fixed native layout and reports the ad
 * under scene N_AppExit.
 */
package app.ads;

import com.velvotra.core.AdsManager;

import app.ads2.NativeAdConfig;
import app.scanner.dialog.ExitConfirmDialog;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/** Shows the exit dialog's native ad (scene N_AppExit) once it has loaded, in place of the placeholder. */
public final class NativeAdRequestCallback implements AdsManager.NativeAdListener {
    public final ExitConfirmDialog dialog;
    public final int kind;

    public NativeAdRequestCallback(ExitConfirmDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onNativeAdLoaded() {
        ExitConfirmDialog dialog = this.dialog;
        // The callback can arrive after the dialog's views are gone or the dialog has left its
        // activity, and any missing piece means nothing is drawn.
        if (dialog.adHolder == null || dialog.adContainer == null || dialog.getActivity() == null) {
            return;
        }
        dialog.adContainer.removeAllViews();
        dialog.adHolder.show(dialog.adContainer, new NativeAdConfig(R.layout.view_ads_native_3, R.id.v_mediaViewContainer, R.id.iv_icon,
                R.id.tv_title, R.id.tv_body, R.id.v_options, R.id.btn_cta), "N_AppExit", null);
    }
}
