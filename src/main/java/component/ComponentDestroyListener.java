/*
 * Listener tied to one registry and one presenter; on destroy it drops the presenter from both
 * registry maps, keeping them in step.
 */
package component;

import app.mvp.Presenter;

/*
 * Unregisters a component from the registry once it is destroyed.
 */
public final class ComponentDestroyListener implements Presenter.LifecycleListener {

    public final ComponentRegistry registry;
    public final Presenter component;

    public ComponentDestroyListener(ComponentRegistry registry, Presenter component) {
        this.registry = registry;
        this.component = component;
    }

    @Override
    public void onDestroy() {
        // Removing the reverse entry yields the key for the forward map.
        String id = this.registry.idsByComponent.remove(this.component);
        this.registry.componentsById.remove(id);
    }
}
