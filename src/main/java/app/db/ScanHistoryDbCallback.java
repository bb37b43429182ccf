/*
 * Creates the scan_history table with a unique content index, and brings older databases up to
 * date by adding the title column.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import app.db.helper.DataOpenHelper;

public final class ScanHistoryDbCallback extends DataOpenHelper.NoOpStep {
    @Override
    public final void create(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS scan_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, content_type INTEGER NOT NULL, content TEXT NOT NULL UNIQUE, format INTEGER NOT NULL DEFAULT 11, title TEXT, scan_time_utc INTEGER NOT NULL);");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS scanHistoryContentIndex ON scan_history (content);");
    }

    @Override
    public final void upgrade(SQLiteDatabase database, int oldVersion) {
        // The title column was added in schema version 2
        if (oldVersion < 2) {
            // Databases made by the current create already have title, so this step must stay
            // behind the version check, because SQLite rejects adding a column that already
            // exists.
            database.execSQL("ALTER TABLE scan_history ADD COLUMN title TEXT");
        }
    }
}
