// Stand-in for Firebase Performance's app-start trace: holds the start-up times; the traces are sent nowhere.
package com.google.firebase.perf.metrics;

import perfproto.ApplicationState;
import perfproto.SessionInfo;
import perfproto.TraceMetric;
import perfutil.TimePoint;

public class AppStartTrace {
    /** When this class was loaded. */
    public static final TimePoint y = new TimePoint();

    /** The clock. */
    public final Object d = new Object();
    /** The trace sink. */
    public final Transport c = new Transport();
    /** The session of the traces. */
    public final Session t = new Session();
    /** The pre-draw trace being built. */
    public final TraceMetric.Builder g = TraceMetric.newBuilder();
    /** Times of the first activity's onCreate (l), onStart (m) and onResume (n), and of its first draw (q). */
    public TimePoint l;
    public TimePoint m;
    public TimePoint n;
    public TimePoint q;

    /** When the app started. */
    public TimePoint a() {
        return y;
    }

    /** When the app's process started. */
    public TimePoint b() {
        return y;
    }

    /** Logs a finished trace. */
    public void e(TraceMetric.Builder builder) {
        c.c(builder.m(), ApplicationState.FOREGROUND_BACKGROUND);
    }

    public static final class Session {
        private final String id = java.util.UUID.randomUUID().toString();

        public SessionInfo c() {
            return new SessionInfo(id);
        }
    }

    public static final class Transport {
        /** Sends a trace: there is nowhere to send it. */
        public void c(TraceMetric metric, ApplicationState state) {
        }
    }
}
