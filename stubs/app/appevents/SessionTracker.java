// Stand-in for Facebook SDK internal (ActivityLifecycleTracker): the current app-events session and the count of foreground activities.
package app.appevents;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

public final class SessionTracker {
    public static final Object lock = new Object();
    public static final AtomicInteger foregroundActivityCount = new AtomicInteger(0);
    public static volatile SessionState currentSession;
    public static volatile String appId;
    public static ScheduledFuture<?> pendingTask;

    private SessionTracker() {
    }
}
