package app.scanner.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ads.director.ScreenClickListener;
import app.dialog2.ThemedAlertDialog;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Offers a first-time user to scan a sample code: "try now" opens TryNowSampleActivity
 * (ActionClickListener action 1), the close button dismisses the dialog (ScreenClickListener 4).
 */
public class TryNowDialogFragment extends ThemedAlertDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_try_now, null);
        view.findViewById(R.id.btn_try_now).setOnClickListener(new ActionClickListener(this, 1));
        view.findViewById(R.id.img_close).setOnClickListener(new ScreenClickListener(this, 4));
        return new AlertDialog.Builder(requireContext()).setView(view).create();
    }
}
