/*
 * Exposes a lifecycle and whether the bound owner is currently active.
 */
package app.callbacks;

public interface CameraLifecycleBinding {
    androidx.lifecycle.Lifecycle getLifecycle();

    boolean isActive();
}
