// Stand-in for CameraX internal: a future that is already done; ImmediateFailedFuture holds a failure.
package c0;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public abstract class ImmediateFuture<V> implements ListenableFuture<V> {
    @Override
    public void addListener(Runnable listener, Executor executor) {
        // A RuntimeException from the executor reaches the caller here; CameraX's ImmediateFuture
        // catches and logs it.
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException {
        return get();
    }

    public static final class ImmediateFailedFuture<V> extends ImmediateFuture<V> {
        private final Throwable cause;

        public ImmediateFailedFuture(Throwable cause) {
            this.cause = cause;
        }

        @Override
        public V get() throws ExecutionException {
            throw new ExecutionException(cause);
        }
    }
}
