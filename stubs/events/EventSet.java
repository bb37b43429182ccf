// Stand-in for a library-internal event batch: events of one kind handed to listeners together.
package events;

import java.util.ArrayList;
import java.util.List;

public final class EventSet {
    public final List<Object> events = new ArrayList<>();

    public interface Listener {
        void onEvents(EventSet eventSet);
    }

    /** Hands a set to one listener. */
    public interface Dispatcher {
        void handle(Listener listener, EventSet eventSet);
    }
}
