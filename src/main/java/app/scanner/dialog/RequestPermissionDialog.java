/*
 * Shows a small centered dialog, sized to its content, with an allow button and a cancel button.
 * Each button gets a click listener built with this dialog and its own code, 3 and 5. A
 * PermissionListener field can be set by the host.
 */
package app.scanner.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.dialog2.ThemedAlertDialog;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class RequestPermissionDialog extends ThemedAlertDialog {
    public PermissionListener listener;

    public RequestPermissionDialog() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_request_permission, container, false);
    }

    @Override
    public final void onStart() {
        // super.onStart() runs first, so the window attributes below are applied after it.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // Both width and height wrap the inflated layout, unlike the full-width dialogs in
            // this package.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(params);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The button ids must exist in dialog_request_permission, or findViewById returns null and
        // this line throws.
        view.findViewById(R.id.tv_allow_btn)
                .setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 3));
        view.findViewById(R.id.tv_cancel_btn)
                .setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 5));
    }

    public interface PermissionListener {
    }
}
