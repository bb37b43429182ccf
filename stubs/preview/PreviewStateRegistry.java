// Stand-in for CameraX internal: an observable of preview stream states; entries maps each observer to its entry, entries_ is the observable the entries are handed to.
package preview;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class PreviewStateRegistry {
    public final Map<Object, PreviewStateEntry> entries = new HashMap<>();
    public final Observable entries_ = new Observable();

    /** One observer's entry; active turns false once the observer is removed. */
    public static class PreviewStateEntry {
        public final AtomicBoolean active = new AtomicBoolean(true);
    }

    /** Holds the entries handed over for the state updates still to be delivered or dropped. */
    public static class Observable {
        public final CopyOnWriteArrayList<PreviewStateEntry> registered = new CopyOnWriteArrayList<>();

        public void register(PreviewStateEntry entry) {
            registered.add(entry);
        }
    }
}
