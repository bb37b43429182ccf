package app.dispatch;

import android.hardware.camera2.CameraDevice;

/** The device callback used when the request options name none: ignores every event. */
public final class DefaultDeviceStateCallback extends CameraDevice.StateCallback {
    @Override
    public void onOpened(CameraDevice camera) {
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
    }

    @Override
    public void onError(CameraDevice camera, int error) {
    }
}
