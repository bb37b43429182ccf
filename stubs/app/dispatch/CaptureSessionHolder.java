// Stand-in for CameraX internal Camera2CameraControlImpl: the camera control of one open camera, with
// its capture callbacks and the listeners for capture results.
package app.dispatch;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import java.util.HashSet;
import java.util.Set;

import camera.CaptureCallbackBase;

public class CaptureSessionHolder {
    public final CaptureCallbackSet callbackSet = new CaptureCallbackSet();
    public final ListenerRegistry listenerRegistry = new ListenerRegistry();
    public final TorchControl torchControl = new TorchControl();

    /** The id of the latest session update. */
    public long sessionUpdateId;

    /** Starts a new session update and returns its id. */
    public synchronized long getSequence() {
        return ++sessionUpdateId;
    }

    /** The still capture pipeline of this camera; set by whoever builds the control. */
    public CapturePipeline capturePipeline;

    public void addCaptureResultListener(CaptureResultListener listener) {
        addResultListener(listener);
    }

    public void addResultListener(CaptureResultListener listener) {
        synchronized (listenerRegistry.listeners) {
            listenerRegistry.listeners.add(listener);
        }
    }

    /** Hands capture requests to the camera; no camera session takes them here. */
    public void submitRequests(java.util.List<?> requests) {
    }

    /** Lets go of the control; nothing holds it here. */
    public void release() {
    }

    /** Whether a result came from a request made at or after the given session update. */
    public static boolean isSessionUpdated(TotalCaptureResult result, long sessionUpdateId) {
        Object tag = result.getRequest() == null ? null : result.getRequest().getTag();
        return tag instanceof Long && (Long) tag >= sessionUpdateId;
    }

    public static boolean matchesUpdateId(TotalCaptureResult result, long sessionUpdateId) {
        return isSessionUpdated(result, sessionUpdateId);
    }

    /** The torch of the camera. */
    public static final class TorchControl {
        /** The torch state asked for, and who waits until a capture result shows it. */
        public boolean targetTorchState;
        public androidx.concurrent.futures.CallbackToFutureAdapter.Completer torchCompleter;

        /** Switches the torch; the completer is told once a capture result shows the new state. */
        public synchronized void enableTorch(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer, boolean on) {
            if (torchCompleter != null) {
                torchCompleter.setException(new IllegalStateException("There is a new enableTorch being set"));
            }
            targetTorchState = on;
            torchCompleter = completer;
        }
    }

    /** Told of each capture result; true when done, so it is removed. */
    public interface CaptureResultListener {
        boolean matches(TotalCaptureResult result);
    }

    public static final class ListenerRegistry {
        public final HashSet<CaptureResultListener> listeners = new HashSet<>();
    }

    /** The capture callbacks, and the executors they run on, by callback. */
    public static final class CaptureCallbackSet {
        public final Set<CaptureCallbackBase> callbacks = new HashSet<>();
        public final java.util.Map<CaptureCallbackBase, java.util.concurrent.Executor> listeners = new java.util.HashMap<>();
    }
}
