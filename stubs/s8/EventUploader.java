// Stand-in for datatransport internal: the uploader, of which the merged code reads only the event store it records events in.
package s8;

import java.util.ArrayList;
import java.util.List;

public class EventUploader {
    /** Keeps the events recorded for a later upload. */
    public static class EventStore {
        public final List<Object> events = new ArrayList<>();

        public synchronized void recordEvents(Iterable<?> recorded) {
            for (Object event : recorded) {
                events.add(event);
            }
        }
    }

    public final EventStore eventStore = new EventStore();
}
