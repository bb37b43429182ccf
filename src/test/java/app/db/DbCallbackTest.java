/*
 * Checks the database schema through the shared helper's writable database: a row is inserted into
 * scan_history and into favorite, the same content is inserted again, and the second insert must
 * fail.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import database.AppDbHelper;

/** The app's database helper creates scan_history and favorite through their callbacks, with content UNIQUE. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DbCallbackTest {

    /**
     * Builds a scan_history row with only the required-looking columns; format and title are left
     * out, so they come from the table definition.
     */
    private static ContentValues row(String content) {
        ContentValues values = new ContentValues();
        values.put("content_type", 1);
        values.put("content", content);
        values.put("scan_time_utc", 1L);
        return values;
    }

    @Test
    public void tablesAreCreatedAndContentIsUnique() {
        SQLiteDatabase db = AppDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        assertTrue(db.insert("scan_history", null, row("https://example.com")) >= 0);
        // SQLiteDatabase.insert returns -1 instead of throwing when a constraint rejects the row,
        // so -1 here means the same content was refused.
        assertEquals(-1, db.insert("scan_history", null, row("https://example.com")));
        try (Cursor c = db.rawQuery("SELECT format, title FROM scan_history", null)) {
            assertTrue(c.moveToFirst());
            // No format was put in the row, so reading 11 shows the column's default was applied.
            assertEquals(11, c.getInt(0));
        }
        ContentValues fav = new ContentValues();
        fav.put("content_type", 1);
        fav.put("content", "hello");
        fav.put("label", "l");
        fav.put("add_time_utc", 2L);
        assertTrue(db.insert("favorite", null, fav) >= 0);
        // Reinserting the same values fails, so favorite also rejects a repeated content.
        assertEquals(-1, db.insert("favorite", null, fav));
    }
}
