// Stand-in for datatransport internal SynchronizationGuard: runs a critical section under its guard.
package config;

public class ConfigLoader {
    /** A step run under the guard; its result is handed back. */
    public interface ConfigLoadListener {
        Object runAction();
    }

    public synchronized Object runGuarded(ConfigLoadListener section) {
        return section.runAction();
    }
}
