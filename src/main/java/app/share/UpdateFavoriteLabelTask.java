/*
 * Updates the favorite rows whose content equals the given text. It always sets add_time_utc to
 * the current time and replaces the label only when a non-empty one is given. doInBackground
 * returns true when at least one row changed. onPostExecute forwards that result to
 * Listener.onUpdated, and cancellation calls onCancelled.
 */
package app.share;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.db.FavoriteDao;
import app.db.helper.DataOpenHelper;
import app.task.BackgroundTask;

public final class UpdateFavoriteLabelTask extends BackgroundTask {
    public final String content;
    public final FavoriteDao favoriteDao;
    public final String label;
    @SuppressLint("StaticFieldLeak")
    public final Context appContext;
    public Listener listener;

    public UpdateFavoriteLabelTask(Context context, String content, String label) {
        appContext = context.getApplicationContext();
        favoriteDao = new FavoriteDao(context);
        this.content = content;
        this.label = label;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        SQLiteDatabase writableDatabase = ((DataOpenHelper) this.favoriteDao.dbHelper).getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("add_time_utc", Long.valueOf(System.currentTimeMillis()));
        String label = this.label;
        // A null or empty label leaves the stored label unchanged, so the update then only
        // refreshes the time.
        if (!TextUtils.isEmpty(label)) {
            contentValues.put("label", label);
        }
        // Rows are matched by their exact content text through a bound argument, so every row with
        // that text is updated. No match returns 0, which gives false.
        return writableDatabase.update("favorite", contentValues, "content = ?", new String[]{content}) > 0;
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        Listener listener = this.listener;
        if (listener != null) {
            listener.onUpdated(success);
        }
    }

    @Override
    public final void onCancelled() {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onCancelled();
        }
    }

    public interface Listener {
        void onCancelled();

        void onUpdated(boolean success);
    }
}
