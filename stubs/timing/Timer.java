// Stand-in for Firebase Performance internal: a point in time read from the wall clock.
package timing;

public class Timer {
    public final long wallClockMicros;

    public Timer() {
        this.wallClockMicros = System.currentTimeMillis() * 1000L;
    }

    public long getMicros() {
        return wallClockMicros;
    }
}
