/*
 * Wraps a Cursor over favorite rows and resolves each column's position by name once, in the
 * constructor, so readers can use the stored indexes for every row.
 */
package app.db;

import android.database.Cursor;

import app.db.helper.CursorWrapper;
import app.model.filter.FavoriteItem;

public final class FavoriteCursor extends CursorWrapper<FavoriteItem> {
    public final int addTimeIndex;
    public final int contentIndex;
    public final int contentTypeIndex;
    public final int formatIndex;
    public final int idIndex;
    public final int labelIndex;

    /**
     * The indexes are fixed at construction, and a column absent from the query gives -1 from
     * getColumnIndex.
     */
    public FavoriteCursor(Cursor cursor) {
        super(cursor);
        this.idIndex = cursor.getColumnIndex("_id");
        this.contentTypeIndex = cursor.getColumnIndex("content_type");
        this.labelIndex = cursor.getColumnIndex("label");
        this.contentIndex = cursor.getColumnIndex("content");
        this.addTimeIndex = cursor.getColumnIndex("add_time_utc");
        this.formatIndex = cursor.getColumnIndex("format");
    }
}
