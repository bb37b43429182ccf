// Stand-in for Firebase / Google Analytics measurement internals: the public side of app measurement; default event parameters are kept in memory here.
package measurement;

import android.os.Bundle;
import android.util.Log;

public class MeasurementFrontend {
    public final Runtime runtime = new Runtime();
    public final Object errorReporter = new Object();
    private final PersistedConfig persistedConfig = new PersistedConfig();
    private final Logger logger = new Logger();
    private final MeasurementUtils utils = new MeasurementUtils();
    private final ServiceClient serviceClient = new ServiceClient();

    public PersistedConfig getPersistedConfig() {
        return persistedConfig;
    }

    public Logger getLogger() {
        return logger;
    }

    public MeasurementUtils getUtils() {
        return utils;
    }

    public ServiceClient getServiceClient() {
        return serviceClient;
    }

    public static class PersistedConfig {
        public final BundleValue defaultEventParameters = new BundleValue();
    }

    /** A stored bundle: a() gives a copy, b() replaces it. */
    public static class BundleValue {
        private Bundle value = new Bundle();

        public synchronized Bundle a() {
            return new Bundle(value);
        }

        public synchronized void b(Bundle bundle) {
            value = new Bundle(bundle);
        }
    }

    public static class Logger {
        public final Channel m = new Channel();
    }

    /** The warning channel. */
    public static class Channel {
        public void a(String name, String message) {
            Log.w("FA", message + ": " + name);
        }

        public void b(String name, String message, Object value) {
            Log.w("FA", message + ": " + name + ", " + value);
        }

        public void c(String message) {
            Log.w("FA", message);
        }
    }

    public static class Runtime {
        public final Config config = new Config();
    }

    public static class Config {
        /** The longest parameter value allowed. */
        public int f(String appId, boolean forUserProperty) {
            return 100;
        }

        public Config b() {
            return this;
        }

        /** Whether the service is at least the given version: no service is bound here. */
        public boolean U(int version) {
            return false;
        }
    }
}
