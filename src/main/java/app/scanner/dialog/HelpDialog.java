/*
 * Shows a help panel as a bottom sheet. Its height is the screen's smaller dimension, converted to
 * pixels, minus an offset given at construction. The close icon gets a click listener built with
 * this sheet and code 7. On dismiss it logs a close event; when a listener is set, it also
 * restarts scan capture on the host fragment and requests an interstitial ad.
 */
package app.scanner.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import analytics.tracker.AnalyticsManager;

import app.bridge.ScanDialogCallback;
import app.callback.MainFragment;
import app.callback2.CaptureHandler;
import app.ui3.BaseBottomSheetFragment;
import app.util.DensityUtils;
import app.util.SystemUtils;

import com.velvotra.core.AdsManager;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class HelpDialog extends BaseBottomSheetFragment {
    public HelpCloseListener listener;

    /**
     * Pixels subtracted from the sheet height. For example, if dpToPx returns 720 for the screen's
     * smaller dimension, an offset of 100 gives a 620 px sheet.
     */
    public final int heightOffset;

    public HelpDialog(int i) {
        heightOffset = i;
    }

    /** Used when the sheet is recreated; 0 is the only offset it is shown with. */
    public HelpDialog() {
        this(0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((ImageView) view.findViewById(R.id.img_close))
                .setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.b_2(this, 7));
    }

    @Override
    public final int getSheetHeight() {
        // With no context attached, the height is 0.
        if (getContext() == null) {
            return 0;
        }
        return DensityUtils.dpToPx(SystemUtils.getScreenMinDp(getContext())) - heightOffset;
    }

    @Override
    public final int getLayoutId() {
        // This is the same layout that onCreateView inflates.
        return R.layout.fragment_help;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        AnalyticsManager.getInstance().sendEvent("CLK_CloseHelp_Scan_blank", null);
        HelpCloseListener listener = this.listener;
        if (listener != null) {
            ScanDialogCallback helpListener = (ScanDialogCallback) listener;
            // listener must be a ScanDialogCallback whose host is a MainFragment, or these
            // casts throw.
            MainFragment homeScanFragment = (MainFragment) helpListener.host;
            CaptureHandler captureHandler = homeScanFragment.captureHandler;
            if (captureHandler != null) {
                captureHandler.restart();
            }
            // 显示广告
            AdsManager.getInstance().showInterstitialAd(homeScanFragment.requireActivity(), "I_CloseTips", null);
        }
    }

    public interface HelpCloseListener {
    }
}
