/*
 * Shows a full-width, bottom-anchored picker for exporting a scanned document. In onViewCreated
 * the PDF icon starts selected with exportFormat 0, and the PDF and image rows get listeners that
 * hold both icons; the image row's listener is built with 1. The export button gets a listener
 * with action code 3. Outside taps cannot cancel the dialog, and both a normal dismiss and a Back
 * key release finish the host activity unless keepActivity has been set.
 */
package app.scanner.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback2.ModeClickListener;
import app.callback2.ResultActionClickListener;
import app.dialog2.ThemedAlertDialog;

import com.obmeren.qrcode.main.ui.activity.DocScanResultActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class DocScanExportTipDialog extends ThemedAlertDialog.ActivityHost<DocScanResultActivity> implements DialogInterface.OnKeyListener {
    /**
     * 0 goes with the PDF icon selected in onViewCreated. The image row's listener is built with
     * the value 1.
     */
    public int exportFormat = 0;
    /**
     * Must be set to true before dismissal to keep the host activity open. While it is false,
     * every dismiss finishes the activity.
     */
    public boolean keepActivity = false;
    public ExportListener listener;

    public DocScanExportTipDialog() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_doc_scan_export_tip, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                // If the dialog has no window, the cancelable flag, key listener and layout are
                // all left at their defaults.
                return;
            }
            // Making the dialog non-cancelable stops outside taps from closing it. Back is instead
            // handled by onKey below.
            setCancelable(false);
            dialog.setOnKeyListener(this);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        RelativeLayout rlPdfBtn = view.findViewById(R.id.rl_export_pdf);
        RelativeLayout rlImageBtn = view.findViewById(R.id.rl_export_image);
        ImageView ivImageBtn = view.findViewById(R.id.iv_export_image_btn);
        ImageView ivPdfBtn = view.findViewById(R.id.iv_export_pdf_btn);
        TextView tvExport = view.findViewById(R.id.tv_export_btn);

        ivImageBtn.setSelected(false);
        ivPdfBtn.setSelected(true);
        exportFormat = 0;

        rlPdfBtn.setOnClickListener(new TabSelectListener(this, ivImageBtn, ivPdfBtn));
        rlImageBtn.setOnClickListener(new ModeClickListener(this, ivImageBtn, ivPdfBtn, 1));
        tvExport.setOnClickListener(new ResultActionClickListener(this, 3));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null && !getActivity().isDestroyed() && !keepActivity) {
            getActivity().finish();
        }
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-up acts, so one press dismisses once. The key-down returns false and is
        // left to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dismissAllowingStateLoss();
            // This applies the same finish rule as onDismiss, right after dismissal is requested.
            // The isDestroyed check keeps it from acting on an activity that is already destroyed.
            if (getActivity() != null && !getActivity().isDestroyed() && !keepActivity) {
                getActivity().finish();
            }
            return true;
        }
        return false;
    }

    public interface ExportListener {
    }
}
