package app.click;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** The update dialog's "skip" button: closes the dialog without updating. */
public final class DialogButtonListener implements View.OnClickListener {
    public final DialogFragment dialog;
    public final int kind;

    public DialogButtonListener(DialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
