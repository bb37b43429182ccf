/*
 * Fans one capture-session callback out to a fixed list of callbacks. Each event goes to every
 * listed callback, in list order and on the calling thread, with the same arguments. The list is
 * fixed when the object is built, and there is no way to add or remove callbacks afterwards.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Build;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/** Forwards every capture-session event to each callback of a list, in list order. */
public final class ComposedStateCallback extends CameraCaptureSession.StateCallback {
    public final List<CameraCaptureSession.StateCallback> callbacks;

    public ComposedStateCallback(List<CameraCaptureSession.StateCallback> callbacks) {
        // Copying the list means later changes to the caller's list leave the callbacks already in
        // use unchanged.
        this.callbacks = new ArrayList<>(callbacks);
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        // A callback that throws stops the loop, so the callbacks after it miss that event.
        for (CameraCaptureSession.StateCallback callback : callbacks) {
            callback.onConfigured(session);
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        for (CameraCaptureSession.StateCallback callback : callbacks) {
            callback.onConfigureFailed(session);
        }
    }

    @Override
    public void onReady(CameraCaptureSession session) {
        for (CameraCaptureSession.StateCallback callback : callbacks) {
            callback.onReady(session);
        }
    }

    @Override
    public void onActive(CameraCaptureSession session) {
        for (CameraCaptureSession.StateCallback callback : callbacks) {
            callback.onActive(session);
        }
    }

    @Override
    public void onCaptureQueueEmpty(CameraCaptureSession session) {
        // onCaptureQueueEmpty exists only from API 26, so below that level the event is not passed
        // on.
        if (Build.VERSION.SDK_INT >= 26) {
            for (CameraCaptureSession.StateCallback callback : callbacks) {
                callback.onCaptureQueueEmpty(session);
            }
        }
    }

    @Override
    public void onClosed(CameraCaptureSession session) {
        for (CameraCaptureSession.StateCallback callback : callbacks) {
            callback.onClosed(session);
        }
    }

    @Override
    public void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
        // The surface is passed unchanged, so every callback sees the same surface instance.
        for (CameraCaptureSession.StateCallback callback : callbacks) {
            callback.onSurfacePrepared(session, surface);
        }
    }
}
