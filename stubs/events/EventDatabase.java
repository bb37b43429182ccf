// Stand-in for datatransport internal SQLiteEventStore: keeps the counts of dropped events per log
// source and reason (in memory here).
package events;

import java.util.HashMap;
import java.util.Map;

import event.EventName;
import metrics.DroppedEvent;

public class EventDatabase {
    /** A step run against the store, such as reading a cursor. */
    public interface EventDatabaseListener {
        Object apply(Object input);
    }

    /** The encoding events are stored in when none is named. */
    public static final EventName DEFAULT_NAME = new EventName("proto");
    /** The same default, under the name other callers use. */
    public static final EventName DEFAULT_ENCODING = DEFAULT_NAME;

    private final Map<String, Long> droppedCounts = new HashMap<>();
    private android.database.sqlite.SQLiteDatabase database;

    /** Runs a step on a cursor and closes the cursor afterwards. */
    public static Object withCursor(android.database.Cursor cursor, EventDatabaseListener step) {
        try {
            return step.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The store's database (in memory here), opened on first use. */
    public synchronized android.database.sqlite.SQLiteDatabase getDatabase() {
        if (database == null) {
            database = android.database.sqlite.SQLiteDatabase.create(null);
        }
        return database;
    }

    public synchronized void recordDroppedEvent(long count, DroppedEvent.Reason reason, String logSource) {
        String key = logSource + "/" + reason;
        Long previous = droppedCounts.get(key);
        droppedCounts.put(key, (previous == null ? 0L : previous) + count);
    }
}
