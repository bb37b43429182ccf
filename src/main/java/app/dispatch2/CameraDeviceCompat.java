/*
 * Passes a camera device and its handler holder up to RawResult, adding no behavior of its own.
 */
package app.dispatch2;

import android.hardware.camera2.CameraDevice;

public class CameraDeviceCompat extends RawResult {
    public CameraDeviceCompat(CameraDevice cameraDevice, RawResult.HandlerHolder handlerHolder) {
        super(cameraDevice, handlerHolder);
    }
}
