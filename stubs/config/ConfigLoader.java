// Stand-in for datatransport internal SynchronizationGuard: the critical section it runs.
package config;

public class ConfigLoader {
    /** A step run under the guard; its result is handed back. */
    public interface ConfigLoadListener {
        Object runAction();
    }
}
