package app.inject;

import providers.Provider;

/** Supplies a component's dependencies by type: now, or as a provider for later. */
public interface DependencyResolver {
    <T> T get(Class<T> type);

    <T> Provider<T> getProvider(Class<T> type);
}
