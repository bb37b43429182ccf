package app.ads2;

import android.os.Handler;
import android.os.Looper;

import com.velvotra.core.AdsManager;

import app.log.TagLogger;

import java.util.Random;

/**
 * Retries failed ad loads on the main thread after a capped delay with a random offset.
 */
public final class AdRetryHelper {
    public static final TagLogger logger = new TagLogger(AdRetryHelper.class.getSimpleName());
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Number of retries scheduled since the last reset.
     */
    public int retryCount = 0;

    public AdRetryHelper() {
    }

    /**
     * Resets the retry count and cancels pending retries.
     */
    public void reset() {
        this.retryCount = 0;
        this.handler.removeCallbacksAndMessages(null);
    }

    public interface RetryCallback {
        void onRetry();
    }

    /**
     * Delay is min(retryInterval * 2^retryCount, 30000) plus 0 to 499 ms, so counts 0, 1, 2, 3
     * give factors 1, 2, 4, 8. With a 1000 ms interval, count 0 waits 1000 ms plus the offset,
     * and count 2 waits 4000 ms plus the offset.
     */
    public void scheduleRetry(RetryCallback callback) {
        long baseInterval = AdsManager.getInstance().adsConfig.retryInterval;
        double mask = Math.pow(2, this.retryCount);
        double attenuationInterval = baseInterval * mask;
        long upperLimit = 30 * 1000L;
        long baseDelay = (long) Math.min(attenuationInterval, upperLimit);
        long randomOffset = new Random().nextInt(500);
        long delayMillis = baseDelay + randomOffset;

        this.handler.postDelayed(new TaskRunnable(0, this, callback), delayMillis);
        // Incremented after posting. reset() sets the count back to zero and removes any retry
        // still queued.
        this.retryCount++;
    }

}
