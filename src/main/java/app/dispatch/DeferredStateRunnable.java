/*
 * Applies a deferred value to a ListRefreshController's activeResuming flag. When the value is
 * true and the controller's state is 2 or 6, it calls tryOpen(false). Setting it to false, or any
 * other state, only stores the flag.
 */
package app.dispatch;

public final class DeferredStateRunnable implements Runnable {
    public final ListRefreshController owner;
    public final boolean active;

    public DeferredStateRunnable(ListRefreshController owner, boolean active) {
        this.owner = owner;
        this.active = active;
    }

    @Override
    public final void run() {
        ListRefreshController camera = this.owner;
        boolean value = this.active;
        camera.activeResuming = value;
        if (value) {
            int state = camera.state;
            if (state != 2 && state != 6) {
                return;
            }
            camera.tryOpen(false);
        }
    }
}
