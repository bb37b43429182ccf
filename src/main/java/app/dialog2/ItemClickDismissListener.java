/*
 * A list-item click handler for a ThemedAlertDialog; it reads the listener from the builder at
 * click time, so a listener set on the builder after construction still takes effect.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

/**
 * Forwards the tapped position to choiceItemsListener, then dismisses the dialog.
 */
public final class ItemClickDismissListener implements AdapterView.OnItemClickListener {

    public final ThemedAlertDialog.Builder params;
    public final Dialog dialog;

    public ItemClickDismissListener(ThemedAlertDialog.Builder params, AlertDialog dialog) {
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        DialogInterface.OnClickListener clickListener = params.choiceItemsListener;
        // With no choice listener set, the tap is ignored and the dialog stays open.
        if (clickListener != null) {
            Dialog dialog = this.dialog;
            clickListener.onClick(dialog, position);
            // Dismissal comes after the callback, so the listener still sees an open dialog.
            dialog.dismiss();
        }
    }

}
