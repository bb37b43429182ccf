/*
 * Keeps the desktop_mode hosts in the database that AppDbHelper.getInstance supplies. loadHosts
 * reads them all into a set, and removeHost deletes one by exact match.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import java.util.HashSet;

import app.db.helper.DataOpenHelper;
import database.AppDbHelper;

/**
 * The hosts the browser shows in desktop mode, table desktop_mode.
 */
public final class DownloadDatabase {
    public final DataOpenHelper dbHelper;

    public DownloadDatabase(Context context) {
        dbHelper = AppDbHelper.getInstance(context);
    }

    /**
     * Queries with no filter, so every row is read; an empty table gives an empty set.
     */
    public final HashSet<String> loadHosts() {
        HashSet<String> hosts = new HashSet<>();
        try (Cursor cursor = dbHelper.getReadableDatabase().query("desktop_mode", new String[]{"host"}, null, null,
                null, null, null)) {
            while (cursor.moveToNext()) {
                hosts.add(cursor.getString(0));
            }
        }
        return hosts;
    }

    /**
     * Matches the host exactly, so a host with no row deletes nothing.
     */
    public final void removeHost(String host) {
        dbHelper.getWritableDatabase().delete("desktop_mode", "host = ?", new String[]{host});
    }
}
