/*
 * Finds a scan history row id by its content, reading through the database helper passed to the
 * superclass constructor.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.billing2.PayloadLogger;
import database.AppDbHelper;
import app.db.helper.DataOpenHelper;

public final class ScanHistoryDao extends PayloadLogger {

    /** The open helper that the table tasks read (the same object as clientInfo). */
    public final DataOpenHelper dbHelper = (DataOpenHelper) clientInfo;

    public ScanHistoryDao(Context context) {
        super(context, AppDbHelper.getInstance(context));
    }

    public final long getScanHistoryIdByContent(String content) {
        SQLiteDatabase readableDatabase = ((DataOpenHelper) this.clientInfo).getReadableDatabase();
        Cursor cursor = null;
        try {
            // Exact match on content, which the schema keeps UNIQUE, so at most one row comes
            // back.
            cursor = readableDatabase.query("scan_history", null, "content = ?", new String[]{content}, null, null, null);
            // Gives -1 when the cursor is null or empty, and finally closes the cursor even if
            // getLong throws.
            return (cursor == null || !cursor.moveToFirst()) ? -1L : cursor.getLong(cursor.getColumnIndex("_id"));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
