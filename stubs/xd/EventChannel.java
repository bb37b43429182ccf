// Stand-in for a Firebase internal: the listener an event channel hands each published event to.
package xd;

public class EventChannel {
    public interface Listener {
        void onEvent(Event event);
    }
}
