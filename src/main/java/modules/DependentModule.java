package modules;

import providers.Provider;

/** A component that reaches its ModuleDependency through a provider, when it needs it. */
public final class DependentModule {
    public final Provider<ModuleDependency> dependency;

    public DependentModule(Provider<ModuleDependency> dependency) {
        this.dependency = dependency;
    }
}
