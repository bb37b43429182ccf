package app.threads;

import concurrent.WrappedRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A ThreadFactory that wraps the default one, and override only thread name by
 * a fixed name plus an auto- increment number.
 */
public final class CountingThreadFactory implements ThreadFactory
{
    public final AtomicInteger threadCounter = new AtomicInteger();
    public final ThreadFactory defaultFactory;
    public final String threadName;

    public CountingThreadFactory()
    {
        this.defaultFactory = Executors.defaultThreadFactory();
        this.threadName = "GAC_Transform";
    }

    @Override
    public Thread newThread(Runnable r)
    {
        final Runnable wrapper = new WrappedRunnable(r);
        final Thread t = defaultFactory.newThread(wrapper);

        int number = threadCounter.getAndIncrement();
        final String t_name = threadName + "[" + number + "]";
        t.setName(t_name);

        return t;
    }
}
