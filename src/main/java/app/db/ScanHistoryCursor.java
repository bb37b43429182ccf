/*
 * Wraps a Cursor over scan history rows and resolves every column position by name once, in the
 * constructor.
 */
package app.db;

import android.database.Cursor;

import app.db.helper.CursorWrapper;
import app.model.filter.ScanHistoryItem;

public final class ScanHistoryCursor extends CursorWrapper<ScanHistoryItem> {
    public final int contentIndex;
    public final int contentTypeIndex;
    public final int favoriteIdIndex;
    public final int formatIndex;
    public final int idIndex;
    public final int labelIndex;
    public final int scanTimeIndex;
    public final int titleIndex;

    public ScanHistoryCursor(Cursor cursor) {
        super(cursor);
        this.idIndex = cursor.getColumnIndex("_id");
        this.titleIndex = cursor.getColumnIndex("title");
        this.contentTypeIndex = cursor.getColumnIndex("content_type");
        this.contentIndex = cursor.getColumnIndex("content");
        this.scanTimeIndex = cursor.getColumnIndex("scan_time_utc");
        this.formatIndex = cursor.getColumnIndex("format");
        // favorite_id and label are not columns of the scan_history table that
        // ScanHistoryDbCallback creates, so they resolve only if the query supplies them, and
        // otherwise getColumnIndex gives -1.
        this.favoriteIdIndex = cursor.getColumnIndex("favorite_id");
        this.labelIndex = cursor.getColumnIndex("label");
    }
}
