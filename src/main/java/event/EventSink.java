package event;

import com.google.android.datatransport.Transport;

/** Hands encoded events to a transport of the transport runtime. */
public final class EventSink {
    public final Transport<byte[]> transport;

    public EventSink(Transport<byte[]> transport) {
        this.transport = transport;
    }

    public void send(EventRecord<byte[]> record) {
        this.transport.send(record.toEvent());
    }
}
