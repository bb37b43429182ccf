// Stand-in for a Firebase internal: a channel that hands each published event to its listeners.
package xd;

import java.util.concurrent.CopyOnWriteArrayList;

public class EventChannel {
    public interface Listener {
        void onEvent(Event event);
    }

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public void subscribe(Listener listener) {
        listeners.add(listener);
    }

    public void publish(Event event) {
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
