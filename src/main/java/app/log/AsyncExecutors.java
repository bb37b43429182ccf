package app.log;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared background executors: a pool for independent work, and a serial executor for
 * work that must run in order. executor and EXECUTOR are the same pool as background.
 */
public final class AsyncExecutors {
    private static final int CORE_THREADS = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));

    public static final ExecutorService background = newPool("AsyncExecutors-bg", CORE_THREADS);
    public static final Executor executor = background;
    public static final Executor EXECUTOR = background;
    public static final ExecutorService serial = newPool("AsyncExecutors-serial", 1);

    private AsyncExecutors() {
    }

    private static ExecutorService newPool(final String name, int threads) {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), factory);
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
