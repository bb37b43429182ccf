// Stand-in for datatransport internal (DefaultScheduler): the registered backends by name and the executor events are stored on.
package app.transport.scheduling;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import app.transport.backend.TransportBackend;

public class EventScheduler {
    public static final Logger LOG = Logger.getLogger("DefaultScheduler");

    public final Map<String, TransportBackend> backendRegistry = new HashMap<>();
    public final ExecutorService workExecutor = Executors.newSingleThreadExecutor();
}
