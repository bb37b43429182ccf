// Stand-in for Firebase Performance internal: a named trace with start, duration, subtraces and sessions.
package perfproto;

import java.util.ArrayList;
import java.util.List;

public final class TraceMetric {
    public String name;
    public long startTime;
    public long duration;
    public final List<TraceMetric> subtraces = new ArrayList<>();
    public final List<SessionInfo> sessions = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void addSubtraces(TraceMetric metric, Iterable<?> subtraces) {
        for (Object subtrace : subtraces) {
            metric.subtraces.add((TraceMetric) subtrace);
        }
    }

    public static void addSession(TraceMetric metric, SessionInfo session) {
        metric.sessions.add(session);
    }

    public static final class Builder {
        /** The message being built, written in place. */
        public TraceMetric c = new TraceMetric();

        public void setName(String name) {
            c.name = name;
        }

        public void setStartTime(long startTime) {
            c.startTime = startTime;
        }

        public void setDuration(long duration) {
            c.duration = duration;
        }

        /** Makes the message ready for a write (written in place here). */
        public void o() {
        }

        /** The built message. */
        public TraceMetric m() {
            return c;
        }
    }
}
