package disposables;

/**
 * Queue that is always empty: poll returns null, isEmpty returns true, and offer always throws, so
 * nothing may be enqueued.
 */
public enum EmptyQueueDisposable implements fusion.QueueDisposable<Object> {
    INSTANCE,
    NEVER;


    @Override
    public boolean offer(Object value) {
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

    @Override
    public int fusionMode() {
        return 2;
    }

}
