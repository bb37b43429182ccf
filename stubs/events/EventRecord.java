// Stand-in for datatransport internal (EventInternal): an event with its name, payload, times, optional code and metadata.
package events;

import java.util.HashMap;
import java.util.Map;

public final class EventRecord {
    public final String name;
    public final EventPayload payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Integer code;
    public final Map<String, String> metadata;

    EventRecord(Builder builder) {
        this.name = builder.name;
        this.payload = builder.payload;
        this.eventMillis = builder.eventMillis;
        this.uptimeMillis = builder.uptimeMillis;
        this.code = builder.code;
        this.metadata = builder.metadata;
    }

    /** A builder that starts from this event. */
    public Builder i() {
        Builder builder = new Builder();
        builder.name = name;
        builder.payload = payload;
        builder.eventMillis = eventMillis;
        builder.uptimeMillis = uptimeMillis;
        builder.code = code;
        builder.metadata = new HashMap<>(metadata);
        return builder;
    }

    public static final class Builder {
        public Map<String, String> metadata;
        public long eventMillis;
        public long uptimeMillis;
        public Integer code;
        String name;
        EventPayload payload;

        public Builder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null transportName");
            }
            this.name = name;
            return this;
        }

        public Builder setPayload(EventPayload payload) {
            if (payload == null) {
                throw new NullPointerException("Null encodedPayload");
            }
            this.payload = payload;
            return this;
        }

        /** Adds a metadata entry. */
        public Builder a(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public EventRecord b() {
            return build();
        }

        public EventRecord build() {
            // Unlike the library's builder, which also throws when the event or uptime time was
            // never set, this stub checks only name, payload and metadata, so unset times stay 0.
            if (name == null || payload == null || metadata == null) {
                throw new IllegalStateException("Missing required properties: name, payload and metadata");
            }
            return new EventRecord(this);
        }
    }
}
