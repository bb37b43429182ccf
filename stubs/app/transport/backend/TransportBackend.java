// Stand-in for datatransport internal: a backend that decorates the events it is given.
package app.transport.backend;

import app.transport.DecoratedEvent;
import app.transport.TransportEvent;

public interface TransportBackend {
    DecoratedEvent decorate(TransportEvent event);
}
