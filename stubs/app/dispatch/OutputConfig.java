// Stand-in for CameraX internal CaptureSession: a camera capture session with its state.
package app.dispatch;

public class OutputConfig {
    /** 0 uninitialized, ... 5 opened, ... 8 released. */
    public int state;
    public final Object lock = new Object();
    /** Told once the session is released; set by the release request. */
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;

    public void release() {
        androidx.concurrent.futures.CallbackToFutureAdapter.Completer done;
        synchronized (lock) {
            state = 8;
            done = completer;
            completer = null;
        }
        if (done != null) {
            done.set(null);
        }
    }
}
