// Stand-in for CameraX interop Camera2CameraControl: capture-request options added or cleared on the
// camera's executor; each change completes once it was applied.
package control;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public class CaptureRequestControl {
    public final Executor executor;
    /** Waits until a capture result carries its tag; null when nothing waits. */
    public CallbackToFutureAdapter.Completer<Void> pendingCompleter;

    public CaptureRequestControl(Executor executor) {
        this.executor = executor;
    }

    /** Applies the pending options: the previous waiter fails, this one waits for a tagged capture result. */
    public synchronized void applyPending(CallbackToFutureAdapter.Completer completer) {
        if (pendingCompleter != null) {
            pendingCompleter.setException(new IllegalStateException("Camera2CameraControl was updated with new options."));
        }
        pendingCompleter = completer;
    }
}
