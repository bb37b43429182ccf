/*
 * Lazily builds one shared default Logger with double-checked locking.
 */
package logging;

/** The shared default logger, made on first use. */
public final class LoggerHolder {
    public static volatile Logger instance;

    private LoggerHolder() {
    }

    public static void ensureInitialized() {
        if (instance == null) {
            synchronized (LoggerHolder.class) {
                // Checked again under the lock, since another thread may have set it while this
                // one waited.
                if (instance == null) {
                    instance = new Logger(new Logger.Builder());
                }
            }
        }
    }
}
