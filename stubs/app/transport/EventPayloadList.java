// Stand-in for datatransport internal (TransportContext): the backend name events are sent under.
package app.transport;

public class EventPayloadList {
    private final String backendName;

    public EventPayloadList(String backendName) {
        this.backendName = backendName;
    }

    public String getBackendName() {
        return backendName;
    }
}
