// Stand-in for Firebase / Google Analytics measurement internals: makes events; a null name gives no event.
package ya;

import android.os.Bundle;

public class EventFactory {
    public Event createEvent(String name, Bundle params, String origin, long timestamp, boolean checkName) {
        if (name == null) {
            return null;
        }
        if (checkName && name.isEmpty()) {
            throw new IllegalArgumentException("Invalid event name");
        }
        return new Event(name, params == null ? new Bundle() : new Bundle(params), origin, timestamp);
    }
}
