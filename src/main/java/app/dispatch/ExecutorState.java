package app.dispatch;

import java.util.concurrent.Executor;

import executors.SerialExecutor;

public final class ExecutorState {
    public final Executor executor;
    public final ListenerRegistry listeners;
    public boolean cancelled;

    /**
     * The control argument is not kept. State starts not cancelled, with an empty registry.
     */
    public ExecutorState(CameraControl control, SerialExecutor executor) {
        this.cancelled = false;
        this.listeners = new ListenerRegistry();
        this.executor = executor;
    }
}
