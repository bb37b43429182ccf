// Stand-in for Firebase Performance internal: limits how many events are logged per period.
package perftransport;

import android.content.Context;

import perfutil.RateSpec;

public final class RateLimiter {
    public final Context context;
    public final RateSpec rate;
    private long periodStart;
    private long countInPeriod;

    public RateLimiter(Context context, RateSpec rate) {
        this.context = context;
        this.rate = rate;
    }

    /** Whether one more event fits in the current period. */
    public synchronized boolean tryAcquire() {
        long now = System.currentTimeMillis();
        if (now - periodStart >= rate.unit.toMillis(rate.period)) {
            periodStart = now;
            countInPeriod = 0;
        }
        if (countInPeriod >= rate.count) {
            return false;
        }
        countInPeriod++;
        return true;
    }
}
