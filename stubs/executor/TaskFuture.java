// Stand-in for a library-internal future: a settable result with the completer that its tasks report to.
package executor;

import java.util.concurrent.CompletableFuture;

public class TaskFuture<V> extends CompletableFuture<V> {
    public boolean setException(Throwable throwable) {
        return completeExceptionally(throwable);
    }

    public interface Completer {
    }

    /** The completer of one TaskFuture; this$0 is that future. */
    public static class CompleterImpl implements Completer {
        public final TaskFuture this$0;

        public CompleterImpl(TaskFuture owner) {
            this.this$0 = owner;
        }
    }
}
