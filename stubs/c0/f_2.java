// Stand-in for CameraX internal Futures (obfuscated f_2): its private propagate step, which can leave
// the source future alone when the target is cancelled.
package c0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class f_2 {
    private f_2() {}

    /** Copies the source's outcome to the completer; cancelling the target cancels the source only when asked to. */
    public static <V> void f(boolean propagateCancellation, ListenableFuture<V> source, CallbackToFutureAdapter.Completer<V> completer, Executor executor) {
        source.addListener(() -> {
            try {
                completer.set(source.get());
            } catch (CancellationException e) {
                completer.setCancelled();
            } catch (ExecutionException e) {
                completer.setException(e.getCause() != null ? e.getCause() : e);
            } catch (InterruptedException e) {
                completer.setException(e);
            }
        }, executor);
        if (propagateCancellation) {
            completer.addCancellationListener(() -> source.cancel(true), executor);
        }
    }
}
