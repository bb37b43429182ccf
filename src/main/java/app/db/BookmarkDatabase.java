package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.helper.DataOpenHelper;
import database.AppDbHelper;
import tabs.TabRecord;

/**
 * The browser's bookmarks, table web_url.
 */
public final class BookmarkDatabase {
    public final DataOpenHelper dbHelper;

    public BookmarkDatabase(Context context) {
        dbHelper = AppDbHelper.getInstance(context);
    }

    /**
     * The bookmark with exactly this url, or null.
     */
    public final TabRecord findByUrl(String url) {
        if (url == null) {
            return null;
        }
        try (Cursor cursor = dbHelper.getReadableDatabase().query("web_url", null, "url = ?", new String[]{url},
                null, null, null)) {
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        }
    }

    /**
     * Adds the url, or renames and refreshes the bookmark that has it. Returns its id.
     */
    public final long save(String url, String title) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long now = System.currentTimeMillis();
        TabRecord existing = findByUrl(url);
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("last_visit_time_utc", now);
        if (existing != null) {
            db.update("web_url", values, "_id = ?", new String[]{String.valueOf(existing.id)});
            return existing.id;
        }
        values.put("url", url);
        values.put("create_time_utc", now);
        return db.insert("web_url", null, values);
    }

    /**
     * The bookmark at the cursor's row; the row must hold _id, title, url, create_time_utc and
     * last_visit_time_utc.
     */
    public static TabRecord fromCursor(Cursor cursor) {
        return new TabRecord(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("title")),
                cursor.getString(cursor.getColumnIndexOrThrow("url")),
                cursor.getLong(cursor.getColumnIndexOrThrow("create_time_utc")),
                cursor.getLong(cursor.getColumnIndexOrThrow("last_visit_time_utc")));
    }
}
