package app.inject;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import providers.Provider;

/**
 * An immutable set provider, which takes in providers in its constructor, and then constructs a
 * set.
 * 
 * @param <T> the Set type
 */
public final class SetProvider<T> implements Provider {
    /**
     * Constructs the Provider.
     * 
     * @param providers collection of Providers to wrap
     */
    public SetProvider(Collection<Provider<T>> providers) {
        // Copying into a set means a provider passed twice contributes only once.
        this.providers.addAll(providers);
    }

    @Override
    public final Object get() {
        if (cache == null) {
            synchronized (this) {
                if (cache == null) {
                    cache = Collections.newSetFromMap(new ConcurrentHashMap<T, Boolean>());
                    synchronized (this) {
                        for (Provider<T> provider : providers) {
                            // Equal values collapse into one element. The backing
                            // ConcurrentHashMap rejects null, so a provider returning null throws
                            // NullPointerException.
                            cache.add(provider.get());
                        }
                        // Providers are released once the set is built, so later calls only read
                        // the cache.
                        providers = null;
                    }
                }
            }
        }
        // Each call returns a new read-only view of the same set.
        return Collections.unmodifiableSet(cache);
    }

    /** Providers to wrap. */
    public volatile Set<Provider<T>> providers =
            Collections.newSetFromMap(new ConcurrentHashMap<Provider<T>, Boolean>());

    /** Cached set. */
    public volatile Set<T> cache = null;
}
