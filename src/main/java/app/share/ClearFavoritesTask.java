/*
 * Deletes every row of the favorite table in one call and reports to an optional Listener.
 * onStarted receives the task id before the work, and onCleared receives the result afterwards.
 * The delete count is ignored, so the result is true whenever the delete call returns.
 */
package app.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.FavoriteDao;
import app.db.helper.DataOpenHelper;
import app.task.BackgroundTask;

public final class ClearFavoritesTask extends BackgroundTask {
    public final FavoriteDao favoriteDao;
    @SuppressLint("StaticFieldLeak")
    public final Context appContext;
    public Listener listener;

    public ClearFavoritesTask(Context context) {
        appContext = context.getApplicationContext();
        favoriteDao = new FavoriteDao(context);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        SQLiteDatabase writableDatabase = ((DataOpenHelper) favoriteDao.dbHelper).getWritableDatabase();
        // A null where clause with null arguments removes all rows.
        writableDatabase.delete("favorite", null, null);
        return Boolean.TRUE;
    }

    @Override
    public final void onPostExecute(Object result) {
        // The cast relies on doInBackground having returned its Boolean; unboxing it for onCleared
        // assumes it is not null.
        Boolean success = (Boolean) result;
        Listener listener = this.listener;
        if (listener != null) {
            listener.onCleared(success);
        }
    }

    @Override
    public final void onPreExecute() {
        Listener listener = this.listener;
        if (listener != null) {
            // taskId comes from BackgroundTask and lets the listener know which run has started.
            listener.onStarted(taskId);
        }
    }

    public interface Listener {
        void onStarted(String taskId);

        void onCleared(boolean success);
    }
}
