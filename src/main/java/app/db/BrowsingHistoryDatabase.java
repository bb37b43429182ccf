package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.db.helper.DataOpenHelper;
import database.AppDbHelper;
import tabs.TabItem;

/**
 * Pages the browser visited, table browser_history (one row per url).
 */
public final class BrowsingHistoryDatabase {
    public final DataOpenHelper dbHelper;

    public BrowsingHistoryDatabase(Context context) {
        dbHelper = AppDbHelper.getInstance(context);
    }

    /**
     * Records a visit: the row of this url gets the new title and visit time, or a row is added.
     */
    public final void saveVisit(String url, String title) {
        if (url == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        if (title != null) {
            values.put("title", title);
        }
        values.put("last_visit_time_utc", System.currentTimeMillis());
        if (db.update("browser_history", values, "url = ?", new String[]{url}) == 0) {
            values.put("url", url);
            db.insert("browser_history", null, values);
        }
    }

    public final boolean delete(long id) {
        return dbHelper.getWritableDatabase().delete("browser_history", "_id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * Entries whose url contains the keyword, newest visit first, at most limit rows.
     */
    public final ArrayList<TabItem> search(String keyword, int limit) {
        ArrayList<TabItem> items = new ArrayList<>();
        String pattern = "%" + (keyword == null ? "" : keyword) + "%";
        try (Cursor cursor = dbHelper.getReadableDatabase().query("browser_history", new String[]{"_id", "url", "title"},
                "url LIKE ?", new String[]{pattern}, null, null, "last_visit_time_utc DESC", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                items.add(new TabItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return items;
    }
}
