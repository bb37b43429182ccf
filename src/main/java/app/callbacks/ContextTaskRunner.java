/*
 * Defers creation of an ImpressionClickTracker: when run, it builds one from the owner's context,
 * the stored executor, completer and timeout, then submits it to that same executor, so the
 * tracker runs wherever the executor schedules it rather than inline here.
 */
package app.callbacks;

import android.content.Context;

import java.util.concurrent.Executor;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ContextTaskRunner implements Runnable {

    public final TaskOwner owner;
    public final Executor executor;
    public final long timeoutMillis;
    public final CallbackToFutureAdapter.Completer completer;

    public ContextTaskRunner(TaskOwner owner, Executor executor, long timeoutMillis,
            CallbackToFutureAdapter.Completer completer) {
        this.owner = owner;
        this.executor = executor;
        this.timeoutMillis = timeoutMillis;
        this.completer = completer;
    }

    @Override
    public final void run() {

        Executor executor = this.executor;
        long timeoutMillis = this.timeoutMillis;
        CallbackToFutureAdapter.Completer completer = this.completer;

        TaskOwner taskOwner = owner;
        Context appContext = taskOwner.context;
        Executor callbackExecutor = executor;

        final ImpressionClickTracker tracker = new ImpressionClickTracker(
                taskOwner,
                appContext,
                callbackExecutor,
                completer,
                timeoutMillis
        );

        // The same executor both runs the tracker and is handed to it as its callback executor.
        callbackExecutor.execute(tracker);
    }
}
