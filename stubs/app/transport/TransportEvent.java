// Stand-in for datatransport internal (EventInternal): one event with its payload, handed to a backend.
package app.transport;

public class TransportEvent {
    public final String transportName;
    public final byte[] payload;

    public TransportEvent(String transportName, byte[] payload) {
        this.transportName = transportName;
        this.payload = payload;
    }
}
