// Stand-in for Google datatransport runtime internals: an event with its metadata (EventInternal).
package m8;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class h {
    public final Map<String, String> metadata;

    public h(Map<String, String> metadata) {
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    /** A builder that starts from this event. */
    public a_2 i() {
        return new a_2(metadata);
    }

    public static final class a_2 {
        private final Map<String, String> metadata;

        a_2(Map<String, String> metadata) {
            this.metadata = new HashMap<>(metadata);
        }

        /** Adds a metadata entry. */
        public a_2 a(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public h b() {
            return new h(metadata);
        }
    }
}
