/*
 * Shows a centered, full-width dialog where the user types a barcode value of up to 50 characters.
 * Identify is handled by ClickHandler with code 0, which stores resultIntent and dismisses the
 * dialog. Cancel gets action code 3. On dismiss, if a listener is set, scanning is restarted on
 * the host fragment, and resultIntent, when present, is launched either after an interstitial ad
 * or directly. A close event is logged on every dismiss.
 */
package app.scanner.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import analytics.tracker.AnalyticsManager;

import app.adtype.AdType;
import app.bridge.ScanDialogCallback;
import app.callback.MainFragment;
import app.callback.IntentLaunchCallback;
import app.callback2.ActionClickListener;
import app.callback2.CaptureHandler;
import app.dialog2.ThemedAlertDialog;
import app.util.DensityUtils;

import com.velvotra.core.AdsManager;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class EnterBarcodeDialog extends ThemedAlertDialog {
    /**
     * Must be a ScanDialogCallback hosted by a MainFragment. If it is null, capture is not
     * restarted and no intent is launched.
     */
    public BarcodeListener listener;

    /**
     * Set by ClickHandler just before dismissal. It stays null after Cancel, so closing then only
     * restarts capture.
     */
    public Intent resultIntent;

    public EnterBarcodeDialog() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enter_barcode, container, false);
    }

    @Override
    public final void onStart() {
        Dialog dialog = getDialog();
        // super.onStart() runs only inside this check, after the window attributes are set.
        if (dialog != null && dialog.getWindow() != null) {
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            params.horizontalMargin = DensityUtils.dpToPx(24.0F);
            dialogWindow.setAttributes(params);
            super.onStart();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        EditText editText = view.findViewById(R.id.et_barcode);
        // 设置最大长度为50
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        // The LengthFilter already caps input at 50. The watcher trims anything that still exceeds
        // 50 after each edit.
        editText.addTextChangedListener(new LengthLimitWatcher(editText));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new ActionClickListener(this, 3));
        // The EditText itself is the payload, so its text is read when the button is clicked, not
        // now.
        view.findViewById(R.id.btn_identify).setOnClickListener(new ClickHandler(this, editText, 0));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        BarcodeListener listener = this.listener;
        if (listener != null) {
            Intent intent = resultIntent;
            ScanDialogCallback barcodeListener = (ScanDialogCallback) listener;

            // listener must be a ScanDialogCallback whose host is a MainFragment, or these
            // casts throw.
            MainFragment homeScanFragment = (MainFragment) barcodeListener.host;
            CaptureHandler captureHandler = homeScanFragment.captureHandler;
            if (captureHandler != null) {
                // Capture restarts before any ad or launch, whether or not a result was entered.
                captureHandler.restart();
            }
            if (intent != null) {
                // When an ad is shown, the intent is launched through IntentLaunchCallback;
                // otherwise it goes straight to startActivity.
                if (AdsManager.getInstance().shouldShowAd(AdType.Interstitial, "I_AfterScan")
                    && AdsManager.getInstance().isAdReady()) {
                    // 显示广告
                    AdsManager.getInstance().showInterstitialAd(homeScanFragment.requireActivity(),
                        "I_AfterScan", new IntentLaunchCallback(homeScanFragment, intent));
                } else {
                    homeScanFragment.startActivity(intent);
                }
            }
        }

        // Sent on every dismiss, including when no listener is set and when the user cancelled.
        AnalyticsManager.getInstance().sendEvent("CLK_CloseInput", null);
    }

    public interface BarcodeListener {
    }
}
