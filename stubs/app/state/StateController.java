// Stand-in for an SDK-internal state holder that the decompiler merged into a dispatch class: refresh() re-reads its state under LOCK (there is none to read here).
package app.state;

public class StateController {
    public static final Object LOCK = new Object();

    public void setActive(boolean active) {
    }

    public void refresh(boolean force) {
    }
}
