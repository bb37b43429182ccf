/*
 * Runs the favorites screen's database work on background tasks and sends the results back to the
 * attached view. loadFavorites queries the favorite table through LoadFavoritesTask. loadLabels
 * starts a ClearFavoritesTask whose listener shows a dialog and then reloads, and deleteFavorites
 * starts a DeleteFavoritesTask whose listener also reloads. Each task stays in a field until
 * onDestroy cancels it and drops its listener. Every result is checked against the current view,
 * since a task may finish after the view has gone.
 */
package com.obmeren.qrcode.main.ui.presenter;

import android.content.Context;
import android.database.Cursor;

import async.AsyncTaskRunner;
import app.contract.FavoritesContract;
import app.contract.FavoritesView;
import database.AppDbHelper;
import app.db.FavoriteCursor;
import app.db.FavoriteDao;
import app.db.helper.DataOpenHelper;
import app.log.TagLogger;
import app.mvp.BasePresenter;
import app.share.ClearFavoritesTask;
import app.share.DeleteFavoritesTask;
import app.task.BackgroundTask;

import java.util.Set;

import mvp.SceneProvider;

public class FavoritesPresenter extends BasePresenter implements FavoritesContract {

    public static final TagLogger logger = new TagLogger("FavoritesPresenter");
    public LoadFavoritesTask loadFavoritesTask;
    /**
     * Each of these fields holds only the most recently started task of its kind. Starting another
     * overwrites the reference, so onDestroy reaches only the latest one.
     */
    public ClearFavoritesTask loadLabelsTask;
    public DeleteFavoritesTask queryIdsTask;
    public final DeleteFavoritesTask.Listener idsListener = new DeleteFavoritesTask.Listener() {
        @Override
        public void onDeleted(boolean success) {
            // The list is reloaded whether or not every id went, so it shows what is left.
            loadFavorites();
        }
    };
    public final LoadFavoritesTask.Callback favoritesListener = new LoadFavoritesTask.Callback() {
        @Override
        public void onLoadFinished(FavoriteCursor favoriteCursor) {
            // The view is read again when the result arrives. After a detach it is null and the
            // cursor is closed instead of shown.
            FavoritesView favoritesView = (FavoritesView) FavoritesPresenter.this.view;
            if (favoritesView != null) {
                favoritesView.showFavorites(favoriteCursor);
            } else {
                favoriteCursor.close();
            }
        }

        @Override
        public void onLoadCancelled() {
        }
    };
    public final ClearFavoritesTask.Listener labelsListener = new ClearFavoritesTask.Listener() {
        @Override
        public void onStarted(String taskId) {
            FavoritesView favoritesView = (FavoritesView) FavoritesPresenter.this.view;
            if (favoritesView != null) {
                favoritesView.showClearingDialog(taskId);
            }
        }

        @Override
        public void onCleared(boolean success) {
            FavoritesView favoritesView = (FavoritesView) FavoritesPresenter.this.view;
            if (favoritesView != null) {
                // The reload runs only while the view is still attached.
                favoritesView.onClearFinished(success);
                loadFavorites();
            }
        }
    };

    @Override
    public final void loadFavorites() {
        FavoritesView favoritesView = (FavoritesView) this.view;
        if (favoritesView != null) {
            // A new task is created on every call. An earlier one that is still running is not
            // cancelled, and its result also reaches favoritesListener.
            LoadFavoritesTask task = new LoadFavoritesTask(favoritesView.getContext());
            this.loadFavoritesTask = task;
            task.callback = this.favoritesListener;
            AsyncTaskRunner.execute(task, new Void[0]);
        }
    }

    @Override
    public final void loadLabels() {
        FavoritesView favoritesView = (FavoritesView) this.view;
        if (favoritesView != null) {
            ClearFavoritesTask labelsTask = new ClearFavoritesTask(favoritesView.getContext());
            this.loadLabelsTask = labelsTask;
            labelsTask.listener = this.labelsListener;
            AsyncTaskRunner.execute(labelsTask, new Void[0]);
        }
    }

    @Override
    public final void deleteFavorites(Set set) {
        FavoritesView favoritesView = (FavoritesView) this.view;
        if (favoritesView == null) {
            return;
        }
        // A null or empty set starts no task, so no reload follows.
        if (set != null && !set.isEmpty()) {
            DeleteFavoritesTask deleteTask = new DeleteFavoritesTask(favoritesView.getContext(), (Set) set);
            this.queryIdsTask = deleteTask;
            deleteTask.listener = this.idsListener;
            // The set travels in the constructor, so the task's own parameter array is passed
            // empty.
            AsyncTaskRunner.execute(deleteTask, new Long[0]);
        }
    }

    @Override
    public final void onStart() {
        // Every start reloads, so returning to the screen queries the table again.
        loadFavorites();
    }

    @Override
    public final void onDestroy() {
        // Each task is cancelled with the interrupt flag set, then its listener is cleared and the
        // field dropped, so the task no longer refers back to this presenter.
        LoadFavoritesTask task = this.loadFavoritesTask;
        if (task != null) {
            task.cancel(true);
            this.loadFavoritesTask.callback = null;
            this.loadFavoritesTask = null;
        }
        ClearFavoritesTask labelsTask = this.loadLabelsTask;
        if (labelsTask != null) {
            labelsTask.cancel(true);
            this.loadLabelsTask.listener = null;
            this.loadLabelsTask = null;
        }
        DeleteFavoritesTask queryFavoriteIdsTask = this.queryIdsTask;
        if (queryFavoriteIdsTask != null) {
            queryFavoriteIdsTask.cancel(true);
            this.queryIdsTask.listener = null;
            this.queryIdsTask = null;
        }
    }

    @Override
    public final void onViewDetached() {
    }

    @Override
    public final void onViewAttached(SceneProvider scene) {
        Context context = ((FavoritesView) scene).getContext();
        AppDbHelper.getInstance(context);
        context.getApplicationContext();
    }

    /**
     * Reads every favorite row on a background run and hands the result to its callback as a
     * FavoriteCursor.
     */
    public static final class LoadFavoritesTask extends BackgroundTask {
        public Callback callback;
        public final Context appContext;
        public final FavoriteDao database;

        public LoadFavoritesTask(Context context) {
            this.appContext = context.getApplicationContext();
            this.database = new FavoriteDao(context);
        }

        @Override
        public final void onTaskFinished(Object obj) {
            FavoriteCursor favoriteCursor = (FavoriteCursor) obj;
            // A null result, meaning the query gave no cursor, is reported as onLoadCancelled
            // rather than as an empty list.
            if (favoriteCursor != null) {
                this.callback.onLoadFinished(favoriteCursor);
            } else {
                this.callback.onLoadCancelled();
            }
        }

        @Override
        public final void onTaskCancelled() {
        }

        @Override
        public final Object runInBackground(Object[] objArr) {
            Void[] voidArr = (Void[]) objArr;
            // Null columns select all columns, and only the order is set: newest add_time_utc
            // first, with no filter or limit. The open cursor passes to the callback, which closes
            // it when no view is left.
            Cursor query = ((DataOpenHelper) this.database.dbHelper).getReadableDatabase().query("favorite", null, null, null, null, null, "add_time_utc DESC", null);
            if (query != null) {
                return new FavoriteCursor(query);
            }
            return null;
        }

        public interface Callback {
            void onLoadFinished(FavoriteCursor favoriteCursor);

            void onLoadCancelled();
        }
    }
}
