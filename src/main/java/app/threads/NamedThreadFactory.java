package app.threads;

import concurrent.WrappedRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A ThreadFactory that gives every thread it creates the same fixed name.
 */
public final class NamedThreadFactory implements ThreadFactory
{
    public final ThreadFactory defaultFactory;
    public final String threadName;

    /**
     * @param namePrefix the name given to each new thread.
     */
    public NamedThreadFactory(String namePrefix)
    {
        defaultFactory = Executors.defaultThreadFactory();
        threadName = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r)
    {
        Runnable wrapped = new WrappedRunnable(r);
        Thread th = defaultFactory.newThread(wrapped);
        th.setName(threadName);
        return th;
    }
}
