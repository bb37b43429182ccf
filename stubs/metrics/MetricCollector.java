// Stand-in for Firebase Performance internal: a gauge collector that samples the used heap at a given time.
package metrics;

import java.util.concurrent.ConcurrentLinkedQueue;

import perflog.PerfLogger;
import timing.Timer;

public class MetricCollector {
    public static final PerfLogger logger = new PerfLogger();

    public final ConcurrentLinkedQueue<MetricReading> readings = new ConcurrentLinkedQueue<>();

    /** Returns the used heap in kilobytes at the given time, or null without a time. */
    public MetricReading collectReading(Timer timer) {
        if (timer == null) {
            return null;
        }
        Runtime runtime = Runtime.getRuntime();
        return new MetricReading(timer.getMicros(), (runtime.totalMemory() - runtime.freeMemory()) / 1024L);
    }
}
