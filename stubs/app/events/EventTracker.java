// Stand-in for Facebook SDK internal: the automatic event tracker switched on by a feature check; initialize() starts it once.
package app.events;

import java.util.concurrent.atomic.AtomicBoolean;

public final class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    private EventTracker() {
    }

    /** Marks the tracker started; no app-events service is reachable here, so nothing is sent. */
    public static void initialize() {
        initialized.set(true);
    }
}
