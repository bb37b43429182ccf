/*
 * Runs the scan history screen's database work on background tasks and reports back to the
 * attached view. loadHistory reads the history joined with favorites through LoadHistoryTask.
 * clearAllHistories first tells the view a clear has started and then runs ClearScanHistoryTask.
 * deleteScans runs DeleteScanHistoryTask. The listeners of both the clear and the delete reload
 * the list afterwards. onDestroy cancels whichever tasks are still referenced and unhooks their
 * listeners.
 */
package com.obmeren.qrcode.main.ui.presenter;

import android.content.Context;
import android.database.Cursor;

import async.AsyncTaskRunner;
import app.contract.ScanHistoryContract;
import app.contract.ScanHistoryView;
import app.db.ScanHistoryCursor;
import app.db.ScanHistoryDao;
import app.db.helper.DataOpenHelper;
import app.log.TagLogger;
import app.mvp.BasePresenter;
import app.share.ClearScanHistoryTask;
import app.share.DeleteScanHistoryTask;
import app.task.BackgroundTask;

import java.util.Set;

import mvp.SceneProvider;

public class ScanHistoryPresenter extends BasePresenter implements ScanHistoryContract {

    public static final TagLogger logger = new TagLogger("ScanHistoryPresenter");
    public LoadHistoryTask loadHistoryTask;
    /**
     * Despite its name, this field holds the latest ClearScanHistoryTask. Like the other task
     * fields, only the most recent task is kept, so onDestroy cannot reach earlier ones.
     */
    public ClearScanHistoryTask favoriteStatusTask;
    public final DeleteScanHistoryTask.Listener deleteListener = new DeleteScanHistoryTask.Listener() {
        @Override
        public final void onDeleted(boolean success) {
            // The list is reloaded whether or not the delete succeeded.
            loadHistory();
        }
    };
    /**
     * The delete run by deleteScans; this field is cleared again in onDestroy.
     */
    public DeleteScanHistoryTask deleteTask;
    public final LoadHistoryTask.Callback historyListener = new LoadHistoryTask.Callback() {
        @Override
        public final void onLoadCancelled() {
        }

        @Override
        public final void onLoadFinished(ScanHistoryCursor scanHistoryCursor) {
            // The view is read again when the result arrives, and the cursor is closed if the
            // view has detached.
            ScanHistoryView scanHistoryView = (ScanHistoryView) ScanHistoryPresenter.this.view;
            if (scanHistoryView != null) {
                scanHistoryView.onScanHistoryLoaded(scanHistoryCursor);
            } else {
                scanHistoryCursor.close();
            }
        }
    };
    public final ClearScanHistoryTask.Listener favoriteStatusListener = new ClearScanHistoryTask.Listener() {
        @Override
        public final void onCancelled(String taskId) {
        }

        @Override
        public final void onCleared(boolean success) {
            // The view closes its progress, then the now empty list is loaded.
            ScanHistoryView scanHistoryView = (ScanHistoryView) ScanHistoryPresenter.this.view;
            if (scanHistoryView != null) {
                scanHistoryView.onClearResult(success);
            }
            // This runs even without a view, and loadHistory then does nothing.
            loadHistory();
        }
    };

    @Override
    public final void loadHistory() {
        ScanHistoryView view = (ScanHistoryView) this.view;
        if (view != null) {
            // A fresh task is made for every call. One that is still running keeps historyListener
            // and will also deliver its cursor.
            LoadHistoryTask historyLoader = new LoadHistoryTask(view.getContext());
            this.loadHistoryTask = historyLoader;
            historyLoader.callback = this.historyListener;
            AsyncTaskRunner.execute(historyLoader, new Void[0]);
        }
    }

    @Override
    public final void clearAllHistories() {
        ScanHistoryView view = (ScanHistoryView) this.view;
        if (view != null) {
            // The task's id is read from the task itself and handed to the view, so the progress
            // the view shows is tied to this run.
            ClearScanHistoryTask favoriteStatusChecker = new ClearScanHistoryTask(view.getContext());
            this.favoriteStatusTask = favoriteStatusChecker;
            favoriteStatusChecker.listener = this.favoriteStatusListener;
            // The view shows its progress until onCleared.
            view.onClearHistoryRequested(favoriteStatusChecker.taskId);
            AsyncTaskRunner.execute(favoriteStatusChecker, new Void[0]);
        }
    }

    @Override
    public final void deleteScans(Set set) {
        ScanHistoryView view = (ScanHistoryView) this.view;
        // A null or empty set, or a missing view, starts nothing and causes no reload.
        if (view != null && set != null && !set.isEmpty()) {
            DeleteScanHistoryTask scanDeleter = new DeleteScanHistoryTask(view.getContext(), (Set) set);
            this.deleteTask = scanDeleter;
            scanDeleter.listener = this.deleteListener;
            // The set is passed through the constructor, so the parameter array is empty.
            AsyncTaskRunner.execute(scanDeleter, new Long[0]);
        }
    }

    @Override
    public final void onDestroy() {
        // Each pending task is cancelled with the interrupt flag set, its listener cleared and its
        // field dropped, so late results no longer reach this presenter's listeners.
        LoadHistoryTask historyLoader = this.loadHistoryTask;
        if (historyLoader != null) {
            historyLoader.cancel(true);
            this.loadHistoryTask.callback = null;
            this.loadHistoryTask = null;
        }
        ClearScanHistoryTask favoriteStatusChecker = this.favoriteStatusTask;
        if (favoriteStatusChecker != null) {
            favoriteStatusChecker.cancel(true);
            this.favoriteStatusTask.listener = null;
            this.favoriteStatusTask = null;
        }
        DeleteScanHistoryTask scanDeleter = this.deleteTask;
        if (scanDeleter != null) {
            scanDeleter.cancel(true);
            this.deleteTask.listener = null;
            this.deleteTask = null;
        }
    }

    /**
     * Reads the full scan history on a background run and delivers it as a ScanHistoryCursor.
     */
    public static final class LoadHistoryTask extends BackgroundTask {
        public Callback callback;
        public final Context appContext;
        public final ScanHistoryDao scanHistoryDao;

        public LoadHistoryTask(Context context) {
            this.appContext = context.getApplicationContext();
            this.scanHistoryDao = new ScanHistoryDao(context);
        }

        @Override
        public final Object runInBackground(Object[] objArr) {
            Void[] voidArr = (Void[]) objArr;
            // The LEFT JOIN on content keeps every history row and adds favorite_id and label,
            // which are null when no favorite has the same content. If two favorites share a
            // content, that history row appears twice. format is selected twice, and rows come
            // newest scan_time_utc first.
            Cursor rawQuery = ((DataOpenHelper) this.scanHistoryDao.dbHelper).getReadableDatabase().rawQuery("SELECT a._id, a.title, a.content_type, a.content, a.format, a.format, a.scan_time_utc, b._id as favorite_id, b.label FROM scan_history a LEFT JOIN favorite b ON a.content=b.content order by scan_time_utc DESC", null);
            if (rawQuery != null) {
                return new ScanHistoryCursor(rawQuery);
            }
            return null;
        }

        @Override
        public final void onTaskCancelled() {
        }

        @Override
        public final void onTaskFinished(Object obj) {
            ScanHistoryCursor scanHistoryCursor = (ScanHistoryCursor) obj;
            // A null cursor is reported as onLoadCancelled, which the presenter's listener
            // ignores.
            if (scanHistoryCursor != null) {
                this.callback.onLoadFinished(scanHistoryCursor);
            } else {
                this.callback.onLoadCancelled();
            }
        }

        public interface Callback {
            void onLoadCancelled();

            void onLoadFinished(ScanHistoryCursor scanHistoryCursor);
        }
    }

    @Override
    public final void onViewAttached(SceneProvider scene) {
        ScanHistoryView historyView = (ScanHistoryView) scene;
    }

    @Override
    public final void onViewDetached() {
    }
}
