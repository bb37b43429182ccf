/*
 * Empties the scan_history table with a single delete and notifies an optional Listener. onCleared
 * receives the result after the work; if the task is cancelled, onCancelled receives the task id
 * instead. doInBackground returns true whenever the delete call returns, whatever the row count.
 */
package app.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.ScanHistoryDao;
import app.db.helper.DataOpenHelper;
import app.task.BackgroundTask;

public final class ClearScanHistoryTask extends BackgroundTask {
    public final ScanHistoryDao scanHistoryDao;
    @SuppressLint("StaticFieldLeak")
    public final Context appContext;
    public Listener listener;

    public ClearScanHistoryTask(Context context) {
        appContext = context.getApplicationContext();
        scanHistoryDao = new ScanHistoryDao(context);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        SQLiteDatabase writableDatabase = ((DataOpenHelper) scanHistoryDao.dbHelper).getWritableDatabase();
        // Passing null for both the where clause and its arguments deletes every row.
        writableDatabase.delete("scan_history", null, null);
        return Boolean.TRUE;
    }

    @Override
    public final void onPostExecute(Object result) {
        // The cast and the unboxing for onCleared rely on doInBackground having run to completion
        // and returned its Boolean.
        Boolean success = (Boolean) result;
        Listener listener = this.listener;
        if (listener != null) {
            listener.onCleared(success);
        }
    }

    @Override
    public final void onCancelled() {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onCancelled(taskId);
        }
    }

    public interface Listener {
        void onCancelled(String taskId);

        void onCleared(boolean success);
    }
}
