// Stand-in for a Firebase internal: an event handed to event-channel listeners (its type and payload).
package xd;

public class Event {
    public final Class<?> type;
    public final Object payload;

    public Event(Class<?> type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
