/*
 * Creates the favorite table and a unique index on content when the database is created, and
 * upgrade changes nothing at any version.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import app.db.helper.DataOpenHelper;

public final class FavoriteDbCallback extends DataOpenHelper.NoOpStep {
    @Override
    public final void create(SQLiteDatabase database) {
        // IF NOT EXISTS lets a repeat run pass without error, and an insert that omits format gets
        // 11.
        database.execSQL("CREATE TABLE IF NOT EXISTS favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, content_type INTEGER NOT NULL, label TEXT, content TEXT NOT NULL UNIQUE , format INTEGER NOT NULL DEFAULT 11, add_time_utc INTEGER NOT NULL);");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS favoriteIndex ON favorite (content);");
    }

    @Override
    public final void upgrade(SQLiteDatabase database, int oldVersion) {
    }
}
