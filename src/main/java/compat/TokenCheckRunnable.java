package compat;

/** Marks which activity token is being recreated, so the callbacks can tell its stop apart. */
public final class TokenCheckRunnable implements Runnable {
    public final RecreateHelper.LifecycleCheckCallbacks callbacks;
    public final Object token;

    public TokenCheckRunnable(RecreateHelper.LifecycleCheckCallbacks callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        callbacks.currentlyRecreatingToken = token;
    }
}
