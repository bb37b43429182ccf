// Stand-in for datatransport internal: a backend that decorates the events it is given.
package app.transport.backend;

import events.EventRecord;

public interface TransportBackend {
    EventRecord decorate(EventRecord event);
}
