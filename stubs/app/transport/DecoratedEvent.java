// Stand-in for datatransport internal: an event after its backend added its own metadata.
package app.transport;

import java.util.Map;

public class DecoratedEvent extends TransportEvent {
    public final Map<String, String> metadata;

    public DecoratedEvent(TransportEvent event, Map<String, String> metadata) {
        super(event.transportName, event.payload);
        this.metadata = metadata;
    }
}
