// Stand-in for Facebook SDK internal: the SDK's uncaught-exception handler; it hands every crash on to the handler it replaced.
package crashhandler;

public final class CrashShieldHandler implements Thread.UncaughtExceptionHandler {
    public static final Object lock = new Object();
    public static CrashShieldHandler instance;

    public final Thread.UncaughtExceptionHandler previous;

    public CrashShieldHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }

    /** The SDK's stored exception reports. */
    public static final class Reports {
        private Reports() {
        }

        /** Uploads the stored reports; no Graph API server is reachable here, so they stay stored. */
        public static void sendPending() {
        }
    }
}
