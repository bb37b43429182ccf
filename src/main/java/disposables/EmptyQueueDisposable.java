/*
 * A stateless QueueDisposable that always reports empty: poll returns null, clear and dispose do
 * nothing, and both offer forms throw UnsupportedOperationException. The two constants differ only
 * in isDisposed.
 */
package disposables;

public enum EmptyQueueDisposable implements io.reactivex.internal.fuseable.QueueDisposable<Object> {
    INSTANCE,
    NEVER;


    @Override
    public boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
        // nothing to do
    }

    @Override
    public void dispose() {
        // nothing to do
    }

    @Override
    public Object poll() throws Exception {
        return null;
    }

    /**
     * Always answers 2, the only mode requestFusion can grant.
     */
    public int fusionMode() {
        return 2;
    }

    /** Only asynchronous fusion (2) is offered. */
    @Override
    public int requestFusion(int mode) {
        // Example: a request of 3 yields 2, and a request of 1 yields 0, meaning no fusion.
        return mode & 2;
    }

    /** INSTANCE counts as disposed, NEVER does not. */
    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }

}
