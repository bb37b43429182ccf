// Stand-in for Firebase Performance internal: a point in time read from the wall clock and the monotonic clock.
package timing;

public class Timer {
    public final long wallClockMicros;
    public final long highResNanos;

    public Timer() {
        this.wallClockMicros = System.currentTimeMillis() * 1000L;
        this.highResNanos = System.nanoTime();
    }

    public long getMicros() {
        return wallClockMicros;
    }
}
