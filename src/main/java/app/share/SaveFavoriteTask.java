/*
 * Adds a scan result to the favorite table with a label and the current time, unless a favorite
 * with the same content already exists. The outcome is carried by two values. The returned Boolean
 * says whether the operation succeeded, and the saved field says whether a new row was written.
 * onPostExecute passes both to SaveListener.onSaveResult, and cancellation calls onSaveCancelled.
 */
package app.share;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;

import app.db.FavoriteDao;
import app.db.helper.DataOpenHelper;
import app.model.filter.ResultValue;
import app.model.filter.ScanResult;
import app.task.BackgroundTask;

public final class SaveFavoriteTask extends BackgroundTask {
    public final FavoriteDao favoriteDao;
    @SuppressLint("StaticFieldLeak")
    public final Context appContext;
    public final ScanResult item;
    public final String label;
    public SaveListener listener;
    public boolean saved = false;

    public SaveFavoriteTask(Context context, ScanResult scanResult, String label) {
        appContext = context.getApplicationContext();
        favoriteDao = new FavoriteDao(context);
        item = scanResult;
        this.label = label;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        if (item != null) {
            ResultValue resultValue = item.result;
            String content = resultValue.text;
            // A duplicate counts as success but not as a new save. The listener then gets (true,
            // false), which it can tell apart from a failure.
            if (favoriteDao.getFavoriteIdByContent(content) >= 0L) {
                saved = false;
                return true;
            }
            final int contentType = item.type.code;
            int format = resultValue.code;
            ContentValues contentValues = new ContentValues();
            contentValues.put("content_type", contentType);
            contentValues.put("content", content);
            contentValues.put("format", format);
            // label may be null, in which case ContentValues stores a null for that column.
            contentValues.put("label", label);
            long currentTimeMillis = System.currentTimeMillis();
            contentValues.put("add_time_utc", Long.valueOf(currentTimeMillis));
            // insert returns -1 on failure, so inserted is true exactly when a row id came back.
            boolean inserted = ((DataOpenHelper) favoriteDao.dbHelper).getWritableDatabase().insert("favorite", null, contentValues) >= 0L;
            saved = true;
            return inserted;
        }
        // With no item nothing is written, and the listener gets (false, false) because saved
        // keeps its initial false.
        return Boolean.FALSE;
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        SaveListener saveListener = listener;
        if (saveListener != null) {
            saveListener.onSaveResult(success, saved);
        }
    }

    @Override
    public final void onCancelled() {
        SaveListener saveListener = listener;
        if (saveListener != null) {
            saveListener.onSaveCancelled();
        }
    }

    public interface SaveListener {
        void onSaveCancelled();

        void onSaveResult(boolean success, boolean newlySaved);
    }
}
