// Stand-in for datatransport internal (EncodedPayload): an event's bytes in a named encoding.
package events;

import event.EventName;

public final class EventPayload {
    public final EventName encoding;
    public final byte[] bytes;

    public EventPayload(EventName encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
