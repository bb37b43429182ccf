// Stand-in for Firebase Performance internal: a moment on the wall clock and the elapsed clock, in microseconds.
package perfutil;

import java.util.concurrent.TimeUnit;

public class TimePoint {
    public final long timestamp;
    public final long elapsed;

    public TimePoint() {
        this.timestamp = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        this.elapsed = TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
    }
}
