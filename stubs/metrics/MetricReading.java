// Stand-in for Firebase Performance internal: one gauge reading (time and value).
package metrics;

public class MetricReading {
    public final long clientTimeUs;
    public final long value;

    public MetricReading(long clientTimeUs, long value) {
        this.clientTimeUs = clientTimeUs;
        this.value = value;
    }
}
