// Stand-in for CameraX internal: a value guarded by the lock it is created with.
package cameraimpl;

public class GuardedState {
    public final Object lock;
    public Object value;

    public GuardedState(Object lock) {
        this.lock = lock;
    }
}
