package app.db;

import android.database.sqlite.SQLiteDatabase;

import app.db.helper.DataOpenHelper;

/**
 * The in-app browser's tables: visited pages (browser_history), bookmarks (web_url), open tabs
 * (tab) and the hosts shown in desktop mode (desktop_mode).
 */
public final class BrowserDbCallback extends DataOpenHelper.NoOpStep {
    @Override
    public final void create(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS browser_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL UNIQUE, title TEXT, last_visit_time_utc INTEGER NOT NULL);");
        database.execSQL("CREATE INDEX IF NOT EXISTS browserHistoryVisitTimeIndex ON browser_history (last_visit_time_utc);");
        database.execSQL("CREATE TABLE IF NOT EXISTS web_url (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL UNIQUE, title TEXT, create_time_utc INTEGER NOT NULL, last_visit_time_utc INTEGER NOT NULL);");
        database.execSQL("CREATE TABLE IF NOT EXISTS tab (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, title TEXT, last_access_time_utc INTEGER NOT NULL);");
        database.execSQL("CREATE TABLE IF NOT EXISTS desktop_mode (_id INTEGER PRIMARY KEY AUTOINCREMENT, host TEXT NOT NULL UNIQUE);");
    }

    /**
     * The browser tables were added without a version step of their own, so an older database
     * gets them on upgrade.
     */
    @Override
    public final void upgrade(SQLiteDatabase database, int oldVersion) {
        create(database);
    }
}
