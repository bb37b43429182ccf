/*
 * Dialog button listener for two confirm dialogs, chosen by the action number. Action 0 asks the
 * favorites screen's presenter to load labels; any other number clears all scan history through
 * the parent history fragment's presenter. The which-button argument is never read, so the action
 * runs for whichever button this listener is attached to.
 */
package app.callback2;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.dialog2.BaseRateStarsFragment;

import app.callback.ScanHistoryFragment;

import com.obmeren.qrcode.main.ui.presenter.FavoritesPresenter;
import com.obmeren.qrcode.main.ui.presenter.ScanHistoryPresenter;

import com.obmeren.qrcode.main.ui.activity.FavoritesActivity;

import mvp.PresenterActivity;

public final class FavoritesDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BaseRateStarsFragment target;

    public FavoritesDialogClickListener(BaseRateStarsFragment baseRateStarsFragment, int i) {
        this.action = i;
        this.target = baseRateStarsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.action;
        BaseRateStarsFragment baseRateStarsFragment = this.target;
        switch (i2) {
            case 0:
                FavoritesActivity.ClearFavoritesDialog clearFavoritesDialog = (FavoritesActivity.ClearFavoritesDialog) baseRateStarsFragment;
                PresenterActivity presenterActivity = (FavoritesActivity) clearFavoritesDialog.getActivity();
                // If the dialog is no longer attached to an activity, the click does nothing.
                if (presenterActivity != null) {
                    ((FavoritesPresenter) presenterActivity.getPresenter()).loadLabels();
                    return;
                }
                return;
            default:
                ScanHistoryFragment.ClearHistoryConfirmDialog clearHistoryConfirmDialog = (ScanHistoryFragment.ClearHistoryConfirmDialog) baseRateStarsFragment;
                Fragment parentFragment = clearHistoryConfirmDialog.getParentFragment();
                // Nothing happens unless the dialog's parent fragment is a ScanHistoryFragment.
                if (parentFragment instanceof ScanHistoryFragment) {
                    ScanHistoryFragment scanHistoryFragment = (ScanHistoryFragment) parentFragment;
                    ScanHistoryFragment.LOG.getClass();
                    ((ScanHistoryPresenter) scanHistoryFragment.getPresenter()).clearAllHistories();
                    return;
                }
                return;
        }
    }
}
