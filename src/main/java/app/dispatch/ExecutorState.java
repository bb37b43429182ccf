/*
 * Bundles the given executor with a new ListenerRegistry and a cancelled flag that starts false.
 */
package app.dispatch;
import androidx.camera.core.CameraControl;

import java.util.concurrent.Executor;

import app.dispatch.CaptureSessionHolder.ListenerRegistry;


public final class ExecutorState {
    public final Executor executor;
    public final ListenerRegistry listeners;
    public boolean cancelled;

    public ExecutorState(CameraControl control, Executor executor) {
        this.cancelled = false;
        this.listeners = new ListenerRegistry();
        this.executor = executor;
    }
}
