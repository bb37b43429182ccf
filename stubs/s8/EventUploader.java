// Stand-in for datatransport internal: the uploader, of which the merged code reads only the event store (record, check and load events).
package s8;

import java.util.ArrayList;
import java.util.List;

public class EventUploader {
    /** Keeps the events recorded for a later upload; with no backend registered, nothing is sent. */
    public static class EventStore {
        public final List<Object> events = new ArrayList<>();

        public synchronized void recordEvents(Iterable<?> recorded) {
            for (Object event : recorded) {
                events.add(event);
            }
        }

        /** Whether events wait for the context. */
        public synchronized boolean query(m8.j_2 context) {
            return !events.isEmpty();
        }

        /** The events waiting for the context. */
        public synchronized Iterable<Object> load(m8.j_2 context) {
            return new ArrayList<>(events);
        }
    }

    public final EventStore eventStore = new EventStore();
    /** The same store, under the name the merged critical sections use. */
    public final EventStore store = eventStore;
}
