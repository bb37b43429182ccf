// Stand-in for the Facebook SDK's app-event queue (obfuscated i_2): a flush sends nothing, it drops the held events.
package com.facebook.appevents;

import core.EventCollection;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class i_2 {
    /** The events waiting for a flush. */
    public static final EventCollection c = new EventCollection();
    /** Events held before a flush is forced. */
    public static final int b = 100;
    public static final ScheduledExecutorService d = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "fb-app-events");
        thread.setDaemon(true);
        return thread;
    });
    /** The pending timed flush, if any. */
    public static volatile ScheduledFuture<?> e;
    /** The timed flush. */
    public static final Runnable f = () -> d(FlushReason.TIMER);

    private i_2() {
    }

    /** Flushes: there is no server, so the held events are dropped. */
    public static void d(FlushReason reason) {
        e = null;
        c.clear();
    }

    public static void d(p_2 reason) {
        e = null;
        c.clear();
    }
}
