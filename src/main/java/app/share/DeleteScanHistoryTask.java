/*
 * Deletes scan_history rows by id, issuing one parameterised delete per id directly on the
 * writable database rather than through a DAO method. It passes true to the listener only if every
 * id matched a row. An empty set yields true.
 */
package app.share;

import android.annotation.SuppressLint;
import android.content.Context;

import app.db.ScanHistoryDao;
import app.db.helper.DataOpenHelper;
import app.task.BackgroundTask;

import java.util.Collection;
import java.util.Set;

public final class DeleteScanHistoryTask extends BackgroundTask {
    public final Collection<Long> ids;
    public final ScanHistoryDao scanHistoryDao;
    @SuppressLint("StaticFieldLeak")
    public final Context appContext;
    public Listener listener;

    public DeleteScanHistoryTask(Context context, Set<Long> set) {
        appContext = context.getApplicationContext();
        scanHistoryDao = new ScanHistoryDao(context);
        ids = set;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        int i = 0;
        for (Long id : ids) {
            long idValue = id.longValue();
            boolean deleted = false;
            // delete returns the number of rows removed. Any count above zero marks this id as
            // deleted; an id with no row counts as a failure.
            if (((DataOpenHelper) scanHistoryDao.dbHelper).getWritableDatabase().delete("scan_history", "_id=?", new String[]{String.valueOf(idValue)}) > 0) {
                deleted = true;
            }
            if (deleted) {
                i++;
            }
        }
        // Example: for ids {1, 2} where only row 1 exists, i ends at 1 and the result is false,
        // although row 1 stays deleted.
        return i == ids.size();
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        Listener listener = this.listener;
        if (listener != null) {
            listener.onDeleted(success);
        }
    }

    @Override
    public final void onCancelled() {
    }

    public interface Listener {
        void onDeleted(boolean success);
    }
}
