// Stand-in for Google datatransport runtime internals: reads event metadata rows (event_id, name, value) into a map by event id.
package h4;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class n_2 implements t8.n_2.a_2 {
    private final Map<Long, Set<t8.n_2.b_2>> metadataByEvent;

    public n_2(Map<Long, Set<t8.n_2.b_2>> metadataByEvent) {
        this.metadataByEvent = metadataByEvent;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            metadataByEvent.computeIfAbsent(eventId, id -> new HashSet<>()).add(new t8.n_2.b_2(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
