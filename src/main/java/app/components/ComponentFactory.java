/*
 * Builds a module for a DependencyResolver based on kind. Kind 0 yields a DependentModule given a
 * provider of ModuleDependency; every other value yields a ContextModule built from the resolved
 * Context.
 */
package app.components;

import android.content.Context;

import modules.ContextModule;
import modules.DependentModule;
import modules.ModuleDependency;

import app.inject.DependencyResolver;
import app.inject.InstanceFactory;

/**
 * Creates one of two components, chosen by kind.
 */
public final class ComponentFactory implements InstanceFactory
{
    public final int kind;

    public ComponentFactory(int flag)
    {
        super();
        this.kind = flag;
    }

    @Override
    public Object create(DependencyResolver dependencyResolver)
    {
        switch (kind) {
            case 0:
                // A provider is handed over instead of an instance, so the module obtains
                // ModuleDependency only when it uses it.
                return new DependentModule(dependencyResolver.getProvider(ModuleDependency.class));
            default:
                return new ContextModule(dependencyResolver.get(Context.class));
        }
    }
}
