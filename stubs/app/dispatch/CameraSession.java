// Stand-in for Camera2 internal SynchronizedCaptureSessionImpl: a capture session with the device
// workarounds named in enabledFeatures.
package app.dispatch;

import android.os.Handler;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class CameraSession extends SyncCaptureSessionImpl {
    public final Set<String> enabledFeatures;
    /** Told once the session starts streaming. */
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer startStreamingCompleter;

    public CameraSession(HashSet<String> enabledFeatures, CaptureSessionRepository repository, Executor executor, ScheduledExecutorService scheduler, Handler handler) {
        super(repository, executor, scheduler, handler);
        this.enabledFeatures = enabledFeatures;
    }

    /** Opens a capture session on the device; there is no camera device here, so it fails. */
    public static com.google.common.util.concurrent.ListenableFuture openCaptureSession(CameraSession session, android.hardware.camera2.CameraDevice device,
            core.ProcessorConfigHolder config, java.util.List surfaces) {
        return androidx.camera.core.impl.utils.futures.Futures.immediateFailedFuture(
                new IllegalStateException("No camera device to open a capture session on"));
    }

    /** Runs the work deferred until the session is ready: none is deferred here. */
    public static void runDeferred(CameraSession session) {
    }
}
