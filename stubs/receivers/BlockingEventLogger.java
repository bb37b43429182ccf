// Stand-in for Firebase Crashlytics internal: logs an event and waits up to a timeout for it to arrive.
package receivers;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import events.OriginEventLogger;

public final class BlockingEventLogger {
    public final OriginEventLogger logger;
    public final TimeUnit unit;

    public BlockingEventLogger(OriginEventLogger logger, TimeUnit unit) {
        this.logger = logger;
        this.unit = unit;
    }

    public void logEvent(String name, Bundle params) {
        logger.logEvent(name, params);
    }
}
