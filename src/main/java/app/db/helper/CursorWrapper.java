/*
 * Holds an optional database cursor and makes closing and counting tolerate its absence: with a
 * null cursor, close does nothing and the count is zero.
 */
package app.db.helper;

import android.database.Cursor;

import java.io.Closeable;

public abstract class CursorWrapper<T> implements Closeable
{
    public final Cursor cursor;

    public CursorWrapper(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public final void close() {
        if (cursor == null)
            return;

        cursor.close();
    }

    public final int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

}
