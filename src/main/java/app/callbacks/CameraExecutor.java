/*
 * Runs camera work on a thread pool that starts with one thread and can be resized to the number
 * of cameras a registry reports. execute and updatePoolSize lock the same object, so a task is
 * never handed to a pool while that pool is being replaced after shutdown. Every pool takes its
 * threads from one shared factory.
 */
package app.callbacks;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import cameraimpl.CameraRegistry;

public final class CameraExecutor implements Executor {
    public final Object lock = new Object();
    public ThreadPoolExecutor executor;
    /**
     * Static, so the counter and the thread names it produces are unique across every
     * CameraExecutor in the process: the first thread is named CameraX-core_camera_0, the next
     * CameraX-core_camera_1.
     */
    public static final CameraThreadFactory threadFactory = new CameraThreadFactory();

    public static final class CameraThreadFactory implements ThreadFactory {
        public final AtomicInteger threadCounter = new AtomicInteger(0);

        @Override
        public final Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName(String.format(Locale.US, "CameraX-core_camera_%d", Integer.valueOf(this.threadCounter.getAndIncrement())));
            return thread;
        }
    }

    public CameraExecutor() {
        // Core and maximum are both 1 and the queue is unbounded, so tasks run one at a time in
        // submission order until updatePoolSize widens the pool.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactory);
        threadPoolExecutor.setRejectedExecutionHandler(new LoggingRejectionHandler());
        this.executor = threadPoolExecutor;
    }

    public final void updatePoolSize(CameraRegistry registry) {
        // Calling getClass on registry throws NullPointerException when it is null, before the
        // lock is taken or any state changes.
        registry.getClass();
        ThreadPoolExecutor threadPoolExecutor;
        synchronized (this.lock) {
            // A pool that has been shut down can't accept tasks, so a fresh single-thread pool
            // takes its place before it is resized.
            if (this.executor.isShutdown()) {
                ThreadPoolExecutor threadPoolExecutor2 = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactory);
                threadPoolExecutor2.setRejectedExecutionHandler(new LoggingRejectionHandler());
                this.executor = threadPoolExecutor2;
            }
            threadPoolExecutor = this.executor;
        }
        // The pool always keeps at least one thread, even when the registry lists no cameras;
        // three cameras give a pool of three. The maximum is set before the core size, so the core
        // size never exceeds the maximum while the pool grows.
        int maxPoolSize = Math.max(1, registry.getCameras().size());
        threadPoolExecutor.setMaximumPoolSize(maxPoolSize);
        threadPoolExecutor.setCorePoolSize(maxPoolSize);
    }

    @Override
    public final void execute(Runnable command) {
        command.getClass();
        synchronized (this.lock) {
            this.executor.execute(command);
        }
    }
}
