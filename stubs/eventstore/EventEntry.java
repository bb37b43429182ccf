// Stand-in for datatransport internal (PersistedEvent): a stored event with its row id and the context it was stored under.
package eventstore;

import app.transport.EventPayloadList;
import events.EventRecord;

public final class EventEntry {
    public final long id;
    public final EventPayloadList context;
    public final EventRecord event;

    public EventEntry(long id, EventPayloadList context, EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
