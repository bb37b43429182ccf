/*
 * Runs when saving a scan as a favourite ends, reloading the history list through the fragment's
 * presenter, asking any registered listener to refresh, and logging the outcome with the item
 * position. The history is reloaded whether or not the save succeeded. A cancelled save does
 * nothing.
 */
package app.callback;

import app.share.SaveFavoriteTask;

public final class FavoriteAddCallback2 implements SaveFavoriteTask.SaveListener {
    public final ScanHistoryFragment presenter;
    public final int position;

    public FavoriteAddCallback2(ScanHistoryFragment presenter, int i) {
        this.presenter = presenter;
        this.position = i;
    }

    @Override // app.share.SaveFavoriteTask.SaveListener
    public final void onSaveResult(boolean success, boolean isFreshAdd) {
        ScanHistoryFragment presenter = this.presenter;
        presenter.getPresenter().loadHistory();
        ScanHistoryFragment.ScanHistoryCallback listener = presenter.listener;
        // The listener is optional; when present it is cast to the history fragment's favourite
        // callback before refreshing.
        if (listener != null) {
            ((HistoryFragment.FavoriteCallback) listener).refresh();
        }
        ScanHistoryFragment.LOG.info("onAddFavoriteComplete position = " + this.position + ", isFreshAdd = " + isFreshAdd +" , success = " + success);
    }

    @Override // app.share.SaveFavoriteTask.SaveListener
    public final void onSaveCancelled() {
    }
}
