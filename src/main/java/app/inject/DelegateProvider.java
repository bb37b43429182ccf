package app.inject;

import config.DefaultListener;
import providers.Delegate;
import providers.Provider;
import app.callbacks.MultiListenerAdapter;

/**
 * A provider that forwards to a delegate and tells listeners once a real delegate is present.
 * 
 * @param <T> the type
 */
public final class DelegateProvider<T> implements Provider<T>, Delegate<T> {
    /**
     * Constructs the provider.
     * 
     * @param listeners the initial listener
     * @param delegate the initial delegate provider
     */
    public DelegateProvider(DefaultListener listeners, Provider delegate) {
        this.listeners = listeners;
        this.delegate = delegate;
    }

    @Override
    public final T get() {
        // While the delegate is still EMPTY_PROVIDER, this returns null.
        return delegate.get();
    }

    /**
     * Passes the delegate to the listener right away if one is present, otherwise keeps the
     * listener until then.
     */
    public final void addListener(Delegate.Handler<T> listener) {
        // The volatile field is read once without locking. If a delegate is already present, the
        // listener is called at once.
        final Provider<T> localDelegate = delegate;
        if (localDelegate != EMPTY_PROVIDER) {
            listener.handle(localDelegate);
            return;
        }

        boolean notify = false;
        Provider<T> provider = null;
        // Recheck under the lock, so a delegate set since the first check is handed over instead
        // of the listener being stored.
        synchronized (this) {
            provider = delegate;
            if (provider != EMPTY_PROVIDER) {
                notify = true;
            } else {
                // Wraps the existing listeners together with the new one, so each addition nests
                // the previous chain.
                listeners = new MultiListenerAdapter(listeners, listener);
            }
        }

        // The listener is called outside the lock, so its code can't hold up other threads adding
        // listeners.
        if (notify) {
            listener.handle(provider);
        }
    }

    /** Delegate to which to send things. */
    public volatile Provider<T> delegate;

    /** Listener wrapper. */
    public Delegate.Handler<T> listeners;

    /** Default listener. */
    public static final DefaultListener DEFAULT_LISTENER = new DefaultListener();

    /** Empty provider to use in place of null. */
    public static final EmptyProvider EMPTY_PROVIDER = new EmptyProvider();
}
