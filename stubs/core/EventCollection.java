// Stand-in for the Facebook SDK's app-event collection: the events of each app, held in memory only.
package core;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.u_2;
import java.util.HashMap;
import java.util.Map;

public final class EventCollection {
    private final Map<String, u_2> states = new HashMap<>();

    /** The event list of an app, made on first use. */
    public synchronized u_2 getSessionState(AccessTokenAppIdPair key) {
        String id = key.accessTokenString + "|" + key.applicationId;
        u_2 state = states.get(id);
        if (state == null) {
            state = new u_2();
            states.put(id, state);
        }
        return state;
    }

    /** The number of events held. */
    public synchronized int getEventCount() {
        int count = 0;
        for (u_2 state : states.values()) {
            synchronized (state) {
                count += state.events.size();
            }
        }
        return count;
    }

    /** Drops every held event. */
    public synchronized void clear() {
        states.clear();
    }
}
