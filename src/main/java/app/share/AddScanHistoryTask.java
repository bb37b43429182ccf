/*
 * Records a scan result in the scan_history table. Content that is already present only gets its
 * scan_time_utc moved to the current time. Otherwise a new row is inserted with the content, its
 * type code, its format code and the current time. Both callbacks are empty, so the Boolean
 * returned from doInBackground is the only outcome the task produces.
 */
package app.share;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;

import app.db.ScanHistoryDao;
import app.db.helper.DataOpenHelper;
import app.model.filter.ResultValue;
import app.model.filter.ScanResult;
import app.task.BackgroundTask;

public final class AddScanHistoryTask extends BackgroundTask {
    public final ScanHistoryDao scanHistoryDao;
    @SuppressLint("StaticFieldLeak")
    public final Context appContext;
    public final ScanResult item;

    public AddScanHistoryTask(Context context, ScanResult scanResult) {
        // Only the application context is kept, since it outlives any Activity; the DAO is still
        // built from the context passed in.
        appContext = context.getApplicationContext();
        scanHistoryDao = new ScanHistoryDao(context);
        item = scanResult;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // A null item skips all database work and yields false.
        if (item != null) {
            ResultValue resultValue = item.result;
            String text = resultValue.text;
            // Duplicates are found by the text alone, and a negative id is taken to mean no row
            // holds it. The same text scanned as another type or format therefore refreshes the
            // existing row instead of adding a new one.
            long existingId = scanHistoryDao.getScanHistoryIdByContent(text);
            if (existingId < 0) {
                final int contentType = item.type.code;
                int format = resultValue.code;
                ContentValues contentValues = new ContentValues();
                contentValues.put("content_type", contentType);
                contentValues.put("content", text);
                contentValues.put("format", format);
                contentValues.put("scan_time_utc", Long.valueOf(System.currentTimeMillis()));
                // insert returns the new row id, or -1 on failure, so the result is true exactly
                // when a row was added.
                return ((DataOpenHelper) scanHistoryDao.dbHelper).getWritableDatabase().insert("scan_history", null, contentValues) >= 0;
            }
            // Already in the history: only refresh the scan time
            ContentValues updateValues = new ContentValues();
            updateValues.put("scan_time_utc", Long.valueOf(System.currentTimeMillis()));
            ((DataOpenHelper) scanHistoryDao.dbHelper).getWritableDatabase().update("scan_history", updateValues, "_id = ?", new String[]{String.valueOf(existingId)});
            // true is returned whatever update reports, including zero rows changed.
            return true;
        }
        return Boolean.FALSE;
    }

    @Override
    public final void onPostExecute(Object result) {
    }

    @Override
    public final void onCancelled() {
    }
}
