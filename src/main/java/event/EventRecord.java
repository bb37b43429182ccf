package event;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;

/** One event to send: its payload, priority and an optional event code. */
public final class EventRecord<T> {
    public final T payload;
    public final Priority priority;
    public final Integer code;

    public EventRecord(T payload, Priority priority, Integer code) {
        this.payload = payload;
        this.priority = priority;
        this.code = code;
    }

    /** The transport library's event of the same priority. */
    public Event<T> toEvent() {
        if (this.priority == Priority.VERY_LOW) {
            return this.code == null ? Event.ofTelemetry(this.payload) : Event.ofTelemetry(this.code, this.payload);
        }
        if (this.priority == Priority.HIGHEST) {
            return this.code == null ? Event.ofUrgent(this.payload) : Event.ofUrgent(this.code, this.payload);
        }
        return this.code == null ? Event.ofData(this.payload) : Event.ofData(this.code, this.payload);
    }
}
