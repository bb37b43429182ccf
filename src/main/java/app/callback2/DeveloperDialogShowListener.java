package app.callback2;

import android.content.DialogInterface;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.obmeren.qrcode.main.ui.activity.AboutActivity;

public final class DeveloperDialogShowListener implements DialogInterface.OnShowListener {
    public final AboutActivity.TextInputDialogFragment callback;
    public final androidx.appcompat.app.b_2 dialog;
    public final MaterialEditText editText;

    public DeveloperDialogShowListener(AboutActivity.TextInputDialogFragment callback, androidx.appcompat.app.b_2 dialog, MaterialEditText editText) {
        this.callback = callback;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        androidx.appcompat.app.b_2 alertDialog = dialog;
        // -1 is DialogInterface.BUTTON_POSITIVE. The button is looked up when the dialog shows,
        // and its click goes to ModeClickListener in mode 0.
        alertDialog.f(-1).setOnClickListener(new ModeClickListener(callback, editText, alertDialog, 0));
    }
}
