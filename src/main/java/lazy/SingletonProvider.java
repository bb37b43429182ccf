/*
 * Wraps a Provider so that the result of the first get() is computed once and then returned on
 * every later call, using double-checked locking on the volatile instance field.
 */
package lazy;

import javax.inject.Provider;

public final class SingletonProvider<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> provider;

    public SingletonProvider(Provider<T> provider2) {
        this.provider = provider2;
    }

    @Override
    public T get() {
        Object result = this.instance;
        // The UNINITIALIZED sentinel means that a provider returning null is still cached.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.provider.get();
                    Object currentInstance = this.instance;
                    // Throws if provider.get() re-entered this get() on the same thread and stored
                    // a different value.
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // The delegate is dropped once the value is stored, because get() never calls
                    // it again.
                    this.provider = null;
                }
            }
        }
        return (T) result;
    }
}
