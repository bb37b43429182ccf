// Stand-in for Firebase Crashlytics internal: the logger that waits up to a timeout for a logged event to arrive (nothing logs through it here).
package receivers;

import java.util.concurrent.TimeUnit;

import events.OriginEventLogger;

public final class BlockingEventLogger {
    public final OriginEventLogger logger;
    public final TimeUnit unit;

    public BlockingEventLogger(OriginEventLogger logger, TimeUnit unit) {
        this.logger = logger;
        this.unit = unit;
    }
}
