/*
 * Lazily created process-wide singleton, using double-checked locking on a volatile field, that
 * logs recoverable errors under its class's registered tag.
 */
package app.log;

public final class SharedInstance {
    public static volatile SharedInstance instance = null;

    static {
        TagLogger.forClass(SharedInstance.class);
    }

    public static SharedInstance getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (SharedInstance.class) {
            if (instance == null) {
                instance = new SharedInstance();
            }
            return instance;
        }
    }

    /** Reports an error that the caller recovers from; it is logged. */
    public void reportError(Throwable error) {
        // forClass returns null when no tag is registered and debug is off, so the error is then
        // dropped.
        TagLogger logger = TagLogger.forClass(SharedInstance.class);
        if (logger != null) {
            logger.error("Non-fatal error", error);
        }
    }
}
