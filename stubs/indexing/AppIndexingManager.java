// Stand-in for Facebook SDK internal CodelessManager: the codeless app-indexing session state.
package indexing;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppIndexingManager {
    public static final AppIndexingManager INSTANCE = new AppIndexingManager();

    public static final AtomicBoolean appIndexingEnabled = new AtomicBoolean(false);
    public static volatile String deviceSessionId;
    public static volatile boolean checkingSession;
    public static volatile FileIndexer viewIndexer;

    private AppIndexingManager() {}

    /** The id of this device's indexing session, made on first use. */
    public static synchronized String getDeviceSessionId() {
        if (deviceSessionId == null) {
            deviceSessionId = UUID.randomUUID().toString();
        }
        return deviceSessionId;
    }
}
