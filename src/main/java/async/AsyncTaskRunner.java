package async;

import android.os.AsyncTask;

/** Starts AsyncTasks: one after another on the serial executor, or side by side on the pool. */
public final class AsyncTaskRunner {

    private AsyncTaskRunner() {}

    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
    }

    @SafeVarargs
    public static <P> void executeParallel(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
