/*
 * Marks the tapped choice as checked in the builder's ChoiceAdapter and refreshes the list, then
 * reports the position to the builder's itemsListener without dismissing the dialog.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

public final class ItemSelectListener implements AdapterView.OnItemClickListener {

    public final ThemedAlertDialog.Builder params;
    public final Dialog dialog;

    public ItemSelectListener(ThemedAlertDialog.Builder params, AlertDialog dialog) {
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        ThemedAlertDialog.Builder params = this.params;
        ThemedAlertDialog.ChoiceAdapter adapter = params.adapter;
        List<ThemedAlertDialog.ChoiceItem> items = adapter.items;
        if (null != items) {
            // In mode 2 every item is cleared first, so only the tapped one stays checked; in
            // other modes earlier checks are kept.
            if (adapter.mode == 2) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    items.get(i).checked = false;
                }
            }
            items.get(position).checked = true;
        }
        // This runs even when items is null, so the list is always redrawn.
        params.adapter.notifyDataSetChanged();
        // The listener is optional; without it the click only updates the checked state.
        DialogInterface.OnClickListener clickListener = params.itemsListener;
        if (clickListener != null) {
            Dialog dialog = this.dialog;
            clickListener.onClick(dialog, position);
        }
    }

}
