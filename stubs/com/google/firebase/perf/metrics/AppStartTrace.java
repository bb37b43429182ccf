// Stand-in for Firebase Performance's app-start trace: holds the start-up time points; its metrics
// go to the stand-in event dispatcher, which sends nothing.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.SessionManager;

import perfproto.SessionInfo;
import perfproto.TraceMetric;
import perftransport.PerfEventDispatcher;
import perfutil.TimePoint;

public class AppStartTrace {
    /** When this class was loaded. */
    public static final TimePoint y = new TimePoint();

    /** The clock. */
    public final Object d = new Object();
    /** The event dispatcher. */
    public final PerfEventDispatcher c = PerfEventDispatcher.instance;
    /** The current session. */
    public final Session t = new Session();
    /** The process start time, if known. */
    public TimePoint processStart;
    /** Activity created, started, resumed, first frame. */
    public TimePoint l;
    public TimePoint m;
    public TimePoint n;
    public TimePoint q;
    /** The trace for the first frame. */
    public final TraceMetric.Builder g = TraceMetric.newBuilder();

    /** The launch time: the process start when known, else class load. */
    public TimePoint a() {
        return processStart != null ? processStart : y;
    }

    /** The start time of the first-frame trace. */
    public TimePoint b() {
        return a();
    }

    /** Logs a trace. */
    public void e(TraceMetric.Builder builder) {
        c.c(builder.m(), perfproto.ApplicationState.FOREGROUND_BACKGROUND);
    }

    public static final class Session {
        public SessionInfo c() {
            return new SessionInfo(SessionManager.getInstance().sessionId);
        }
    }
}
