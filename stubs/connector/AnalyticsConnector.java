// Stand-in for the Firebase analytics connector: one listener per origin (there is no analytics
// service behind it, so no event reaches them).
package connector;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsConnector {
    public interface Listener {
        void onMessageTriggered(int id, Bundle extras);
    }

    private final Map<String, Listener> listeners = new HashMap<>();

    /** Registers a listener for an origin; null when that origin already has one. */
    public synchronized ListenerHandle registerListener(String origin, Listener listener) {
        if (listeners.containsKey(origin)) {
            return null;
        }
        listeners.put(origin, listener);
        return new ListenerHandle(this, origin);
    }
}
