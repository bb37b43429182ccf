/*
 * Looks up and deletes rows of the favorite table. It opens the database through the helper passed
 * to the superclass constructor, cast back to DataOpenHelper on each call.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.billing2.PayloadLogger;
import database.AppDbHelper;
import app.db.helper.DataOpenHelper;

public final class FavoriteDao extends PayloadLogger {

    /** The open helper that the table tasks read (the same object as clientInfo). */
    public final DataOpenHelper dbHelper = (DataOpenHelper) clientInfo;

    public FavoriteDao(Context context) {
        super(context, AppDbHelper.getInstance(context));
    }

    /**
     * Returns true only when delete reports at least one removed row, so an unknown id returns
     * false.
     */
    public final boolean deleteFavoriteById(long id) {
        return ((DataOpenHelper) this.clientInfo).getWritableDatabase().delete("favorite", "_id=?", new String[]{String.valueOf(id)}) > 0;
    }

    public final long getFavoriteIdByContent(String content) {
        SQLiteDatabase readableDatabase = ((DataOpenHelper) this.clientInfo).getReadableDatabase();
        Cursor cursor = null;
        try {
            // Fetches all columns with an exact match on content, which the schema keeps UNIQUE,
            // so at most one row can match.
            cursor = readableDatabase.query("favorite", null, "content = ?", new String[]{content}, null, null, null);
            // A null cursor or no row gives -1, and the finally block closes the cursor on every
            // path.
            return (cursor == null || !cursor.moveToFirst()) ? -1L : cursor.getLong(cursor.getColumnIndex("_id"));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
