package app.inject;

import providers.Provider;

/** Provider that always returns null; marks a missing delegate. */
public final class EmptyProvider implements Provider {
    @Override
    public final Object get() {
        // DelegateProvider compares its EMPTY_PROVIDER instance by identity, not by this result.
        return null;
    }
}
