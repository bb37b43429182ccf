/*
 * Once the developer-code dialog is shown, replaces its positive button's click handler with a
 * ModeClickListener in mode 0. This can only happen after show, because the button exists only
 * then. Replacing the handler also stops the dialog from closing on its own when the button is
 * pressed.
 */
package app.callback2;

import android.content.DialogInterface;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.obmeren.qrcode.main.ui.activity.AboutActivity;

public final class DeveloperDialogShowListener implements DialogInterface.OnShowListener {
    public final AboutActivity.TextInputDialogFragment callback;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final MaterialEditText editText;

    public DeveloperDialogShowListener(AboutActivity.TextInputDialogFragment callback, androidx.appcompat.app.AlertDialog dialog, MaterialEditText editText) {
        this.callback = callback;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        androidx.appcompat.app.AlertDialog alertDialog = dialog;
        // -1 is DialogInterface.BUTTON_POSITIVE.
        alertDialog.getButton(-1).setOnClickListener(new ModeClickListener(callback, editText, alertDialog, 0));
    }
}
