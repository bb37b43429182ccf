// Stand-in for Firebase Performance internal: tells listeners when the app moves to and from the foreground.
package appstate;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public final class AppStateMonitor {
    private static AppStateMonitor instance;

    /** Listeners, held weakly. */
    public final Set<WeakReference<?>> listeners = new HashSet<>();

    public static synchronized AppStateMonitor getInstance() {
        if (instance == null) {
            instance = new AppStateMonitor();
        }
        return instance;
    }
}
