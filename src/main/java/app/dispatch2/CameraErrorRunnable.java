/*
 * Holds a state callback holder, a camera device and an error code, and when run reports that
 * error to the held callback's onError, on whichever thread runs it.
 */
package app.dispatch2;

import android.hardware.camera2.CameraDevice;

public final class CameraErrorRunnable implements Runnable {
    public final CameraStateCallbacks.StateCallbackHolder callback;
    public final CameraDevice device;
    public final int errorCode;

    public CameraErrorRunnable(CameraStateCallbacks.StateCallbackHolder stateCallbackHolder, CameraDevice cameraDevice, int errorCode) {
        this.callback = stateCallbackHolder;
        this.device = cameraDevice;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        this.callback.callback.onError(this.device, this.errorCode);
    }
}
