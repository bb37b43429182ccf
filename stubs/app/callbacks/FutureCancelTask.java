// Stand-in for CameraX internal: cancels the future it holds when run.
package app.callbacks;

import java.util.concurrent.Future;

public class FutureCancelTask implements Runnable {
    public final Future<?> future;
    public final int kind;

    public FutureCancelTask(Future<?> future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void run() {
        future.cancel(true);
    }
}
