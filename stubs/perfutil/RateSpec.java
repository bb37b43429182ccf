// Stand-in for Firebase Performance internal: so many events per period.
package perfutil;

import java.util.concurrent.TimeUnit;

public final class RateSpec {
    public final long count;
    public final long period;
    public final TimeUnit unit;

    public RateSpec(long count, long period, TimeUnit unit) {
        this.count = count;
        this.period = period;
        this.unit = unit;
    }
}
