package app.inject;

import providers.Provider;

/**
 * A Provider wrapper that memoizes the method call.
 * 
 * @param <T> the Provider type
 */
public final class MemoizedProvider<T> implements Provider<T> {
    /**
     * Constructs the Provider.
     * 
     * @param delegate Provider to wrap
     */
    public MemoizedProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T get() {
        // Double-checked locking on the volatile instance field.
        Object r = instance;
        // A null result is cached too, because only the UNINITIALIZED sentinel leads to a call.
        if (r == UNINITIALIZED) {
            synchronized (this) {
                r = instance;
                if (r == UNINITIALIZED) {
                    instance = (r = delegate.get());
                    // The delegate is released once the value is stored. Later calls return the
                    // cached value and never read it again.
                    delegate = null;
                }
            }
        }
        return (T) r;
    }

    /** Value that indicates an uninitialized cached value. */
    public static final Object UNINITIALIZED = new Object();

    /** The initialized instance. */
    public volatile Object instance = UNINITIALIZED;

    /** Provider to delegate to. */
    public volatile Provider<T> delegate;
}
