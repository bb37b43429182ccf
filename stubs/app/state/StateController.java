// Stand-in for an SDK-internal state holder that the decompiler merged into a dispatch class: refresh() re-reads its state under LOCK.
package app.state;

public class StateController {
    public static final Object LOCK = new Object();

    public int refreshCount;
    public boolean lastForced;

    public boolean active;

    public void setActive(boolean active) {
        synchronized (LOCK) {
            this.active = active;
        }
    }

    public void refresh(boolean force) {
        synchronized (LOCK) {
            refreshCount++;
            lastForced = force;
        }
    }
}
