// Stand-in for CameraX internal: the initialisation step run on the camera executor. No camera service is reachable here, so it finishes with no cameras set up.
package app.callbacks;

import android.content.Context;

import java.util.concurrent.Executor;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class ImpressionClickTracker implements Runnable {
    public final TaskOwner owner;
    public final Context context;
    public final Executor executor;
    public final CallbackToFutureAdapter.Completer completer;
    public final long startTimeMillis;

    public ImpressionClickTracker(TaskOwner owner, Context context, Executor executor, CallbackToFutureAdapter.Completer completer, long startTimeMillis) {
        this.owner = owner;
        this.context = context;
        this.executor = executor;
        this.completer = completer;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public void run() {
        completer.set(null);
    }
}
