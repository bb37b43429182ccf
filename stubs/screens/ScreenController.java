// Stand-in for a library-internal screen controller: applies an update that was posted for later.
package screens;

public class ScreenController {
    private Runnable pendingUpdate;

    public synchronized void postUpdate(Runnable update) {
        pendingUpdate = update;
    }

    public void applyPendingUpdate() {
        Runnable update;
        synchronized (this) {
            update = pendingUpdate;
            pendingUpdate = null;
        }
        if (update != null) {
            update.run();
        }
    }
}
