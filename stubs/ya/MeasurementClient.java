// Stand-in for Firebase / Google Analytics measurement internals: the client side of app measurement; measurement is off here.
package ya;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public class MeasurementClient {
    public final Runtime runtime = new Runtime();
    private final Logger logger = new Logger();
    private final EventFactory eventFactory = new EventFactory();
    private final RemoteService remoteService = new RemoteService();
    private final Storage storage = new Storage();

    public void checkThread() {
    }

    public void checkInitialized() {
    }

    public Logger logger() {
        return logger;
    }

    public EventFactory eventFactory() {
        return eventFactory;
    }

    public RemoteService remoteService() {
        return remoteService;
    }

    public Storage storage() {
        return storage;
    }

    public static class Runtime {
        public boolean measurementEnabled;

        public boolean isMeasurementEnabled() {
            return measurementEnabled;
        }
    }

    public static class Logger {
        public final Channel debug = new Channel();
    }

    public static class Channel {
        public void log(String message) {
            Log.d("FA", message);
        }
    }

    public static class Storage {
        public final AtomicReference<Bundle> savedBundle = new AtomicReference<>();
    }
}
