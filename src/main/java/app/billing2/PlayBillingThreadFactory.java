/*
 * Creates threads from the platform default factory and renames each one PlayBillingLibrary-N,
 * where N counts up from 1 for each factory instance; for example, the third thread is
 * PlayBillingLibrary-3.
 */
package app.billing2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlayBillingThreadFactory implements ThreadFactory {
    /**
     * Atomic, so concurrent newThread calls never get the same number.
     */
    public final AtomicInteger threadCount = new AtomicInteger(1);
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        AtomicInteger counter = this.threadCount;
        Thread thread = this.defaultFactory.newThread(runnable);
        thread.setName("PlayBillingLibrary-" + counter.getAndIncrement());
        return thread;
    }
}
