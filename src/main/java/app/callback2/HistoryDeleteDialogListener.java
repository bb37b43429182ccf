/*
 * Confirm-button listener for deleting selected entries, chosen by the action number. Action 0
 * deletes the selected favorites through the favorites screen's presenter. Any other number
 * deletes the selected scans through the parent history fragment's presenter. The ids passed are
 * the key sets of the adapters' selection maps.
 */
package app.callback2;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.dialog2.BaseRateStarsFragment;

import app.callback.ScanHistoryFragment;

import com.obmeren.qrcode.main.ui.activity.FavoritesActivity;

import java.util.Set;

public final class HistoryDeleteDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BaseRateStarsFragment target;

    public HistoryDeleteDialogListener(BaseRateStarsFragment baseRateStarsFragment, int i) {
        this.action = i;
        this.target = baseRateStarsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.action;
        BaseRateStarsFragment baseRateStarsFragment = this.target;
        switch (i2) {
            case 0:
                FavoritesActivity.DeleteSelectedDialog deleteSelectedDialog = (FavoritesActivity.DeleteSelectedDialog) baseRateStarsFragment;
                // A detached dialog, or a null selection map, ends the click without deleting
                // anything.
                FavoritesActivity favoritesActivity = (FavoritesActivity) deleteSelectedDialog.getActivity();
                if (favoritesActivity != null) {
                    if (favoritesActivity.adapter.selectedIds != null) {
                        favoritesActivity.getPresenter().deleteFavorites((Set) favoritesActivity.adapter.selectedIds.keySet());
                        return;
                    }
                    return;
                }
                return;
            default:
                ScanHistoryFragment.ClearSelectedConfirmDialog clearSelectedConfirmDialog = (ScanHistoryFragment.ClearSelectedConfirmDialog) baseRateStarsFragment;
                Fragment parentFragment = clearSelectedConfirmDialog.getParentFragment();
                // Only a dialog nested in a ScanHistoryFragment can delete; otherwise the click
                // does nothing.
                if (parentFragment instanceof ScanHistoryFragment) {
                    ScanHistoryFragment scanHistoryFragment = (ScanHistoryFragment) parentFragment;
                    ScanHistoryFragment.LOG.debug("onConfirmDeleteSelectedHistories");
                    if (scanHistoryFragment.historyAdapter.selectedItems != null) {
                        // The key set of the selected items map is what identifies the scans to
                        // delete.
                        scanHistoryFragment.getPresenter().deleteScans((Set) scanHistoryFragment.historyAdapter.selectedItems.keySet());
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
