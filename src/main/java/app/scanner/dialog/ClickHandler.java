/*
 * Handles clicks for two dialogs, chosen by an integer action code fixed at construction. Code 0
 * treats the target as EnterBarcodeDialog and the payload as its EditText. It then picks a barcode
 * format, saves a history entry, stores a result intent on the dialog, logs analytics and
 * dismisses the dialog. EnterBarcodeDialog.onDismiss may then launch that intent. Any other code
 * treats the target as a BrowserDialog and the payload as an Intent, and starts that intent from
 * the hosting WebBrowserActivity after dismissing the dialog.
 */
package app.scanner.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import analytics.tracker.AnalyticsManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.oned.UPCEReader;
import app.barcode.reader.UpcEanReader;
import app.browser.dialog.BrowserDialog;
import app.model.filter.ScanResult;
import app.share.AddScanHistoryTask;
import async.AsyncTaskRunner;

import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;
import com.aldaren.ui.activity.WebBrowserActivity;

import java.util.HashMap;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class ClickHandler implements View.OnClickListener {
    /**
     * 0 selects the barcode-entry path and every other value selects the browser path. Only the
     * casts in onClick tie each path to its target and payload types.
     */
    public final int actionType;
    public final Object payload;
    public final DialogFragment target;

    public ClickHandler(DialogFragment target, Object payload, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int actionType = this.actionType;
        Object data = this.payload;
        DialogFragment target = this.target;
        switch (actionType) {
            case 0: {
                EnterBarcodeDialog dialog = (EnterBarcodeDialog) target;
                EditText editText = (EditText) data;
                String content = editText.getText().toString();
                // Only a zero-length string is rejected, with a toast, and the dialog stays open.
                // Whitespace-only input goes on to the format check.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(dialog.getContext(), dialog.getString(R.string.toast_entered_content_invalid), Toast.LENGTH_SHORT).show();
                } else {
                    // Guess the barcode format from the length and the check digit
                    BarcodeFormat format = BarcodeFormat.QR_CODE;
                    // Only lengths 8, 12 and 13 are checked. For example, a 10-character entry
                    // skips every check and keeps QR_CODE. A failed check or a FormatException
                    // also leaves QR_CODE.
                    int length = content.length();
                    if (length != 8) {
                        if (length != 12) {
                            try {
                                if (length == 13 && UpcEanReader.isChecksumValid(content)) {
                                    format = BarcodeFormat.EAN_13;
                                }
                            } catch (FormatException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                if (UpcEanReader.isChecksumValid(content)) {
                                    format = BarcodeFormat.UPC_A;
                                }
                            } catch (FormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            if (UpcEanReader.isChecksumValid(content)) {
                                format = BarcodeFormat.EAN_8;
                            } else if (UpcEanReader.isChecksumValid(UPCEReader.convertUPCEtoUPCA(content))) {
                                format = BarcodeFormat.UPC_E;
                            }
                        } catch (FormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // The format is sent as its enum ordinal, so the receiving activity must map
                    // it back using the same BarcodeFormat ordering.
                    Intent intent = new Intent(dialog.getActivity(), ScanResultProductActivity.class);
                    intent.putExtra("qr_format", format.ordinal());
                    intent.putExtra("qr_content_value", content);
                    ScanResult result = ScanResult.parse(dialog.getContext(), format, content);
                    // The history write runs as an async task and is not awaited before the dialog
                    // closes.
                    AsyncTaskRunner.execute(new AddScanHistoryTask(dialog.requireContext(), result), new Void[0]);
                    // The intent is only stored here, not started. The dialog's dismiss handler
                    // reads it after the dismissal below.
                    dialog.resultIntent = intent;
                    View rootView = dialog.getView();
                    // The keyboard is hidden using the root view's window token. If the view is
                    // not created, this step is skipped.
                    if (rootView != null) {
                        ((InputMethodManager) rootView.getContext().getSystemService("input_method"))
                                .hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                    }
                    // Two events are sent: first one carrying the parsed result type and the
                    // source "input", then a plain identify click.
                    AnalyticsManager tracker = AnalyticsManager.getInstance();
                    HashMap map = new HashMap<>();
                    map.put("type", result.type.name());
                    map.put("source", "input");
                    tracker.sendEvent("ACT_EnterScanResult", map);
                    AnalyticsManager.getInstance().sendEvent("CLK_Input_Identify", null);
                    // dismissAllowingStateLoss lets the dismissal go ahead even after the host has
                    // saved its state, and this dismissal is what runs onDismiss.
                    dialog.dismissAllowingStateLoss();
                }
                return;
            }
            default: {
                BrowserDialog browserDialog = (BrowserDialog) target;
                Intent intent = (Intent) data;
                // The cast assumes the browser dialog is hosted by a WebBrowserActivity.
                WebBrowserActivity activity = (WebBrowserActivity) browserDialog.getActivity();
                if (activity != null) {
                    // The dialog is dismissed before the intent starts. Nothing at all happens
                    // when getActivity() is null.
                    browserDialog.dismissSafely(activity);
                    // A null payload only dismisses the dialog. Launch failures are logged, not
                    // rethrown.
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        try {
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            WebBrowserActivity.LOG.error(null, e);
                        }
                    }
                }
                return;
            }
        }
    }
}
