/*
 * Reacts to the end of a favorite deletion: onResult logs the position and the outcome. When the
 * host adapter's listener3 is set, it also reloads the owning ScanHistoryFragment's history
 * through its presenter and asks that fragment's listener to refresh. It does this whatever
 * success says, and onFinished does nothing.
 */
package app.adapters;

import app.callback.HistoryFragment;
import app.callback.ScanHistoryFragment;
import app.share.FavoriteLookupTask;

/**
 * 删除收藏的结果回调：记录结果并通知扫描历史页面刷新。
 */
public final class DeleteFavoriteCallback implements FavoriteLookupTask.Listener {

    public final HistoryAdapter2 favoritesHost;
    public final int position;

    public DeleteFavoriteCallback(HistoryAdapter2 favoritesHost, int position) {
        this.favoritesHost = favoritesHost;
        this.position = position;
    }

    @Override
    public void onResult(boolean success) {
        HistoryAdapter2.logger.info("onDeleteFavoriteComplete position = " + position + " , success = " + success);
        if (favoritesHost.listener3 != null) {
            // Both casts assume these concrete listener types; any other implementation throws
            // ClassCastException.
            ScanHistoryFragment fragment = ((ScanHistoryFragment.HistoryEmptyStateListener) favoritesHost.listener3).fragment;
            fragment.getPresenter().loadHistory();
            if (fragment.listener != null) {
                ((HistoryFragment.FavoriteCallback) fragment.listener).refresh();
            }
        }
    }

    @Override
    public void onFinished() {
    }
}
