/*
 * Reports the camera's zoom range from its characteristics alone; capture results, request options
 * and reset are accepted but have no effect.
 */
package app.dispatch;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;

import compat.CharacteristicsCompat;
import request.RequestOptions;

public final class ZoomCallback implements ZoomController.ZoomHandler {
    /**
     * Source of the maximum digital zoom, read again on each getMaxZoom call.
     */
    public final CharacteristicsCompat characteristics;

    public ZoomCallback(CharacteristicsCompat characteristics) {
        this.characteristics = characteristics;
    }

    @Override // ZoomController.ZoomHandler
    public final void handleCaptureResult(TotalCaptureResult totalCaptureResult) {
    }

    @Override // ZoomController.ZoomHandler
    public final void applyOptions(RequestOptions.Builder builder) {
    }

    @Override // ZoomController.ZoomHandler
    public final float getMaxZoom() {
        // Clamped to at least the fixed minimum of 1.0: a missing value or anything under 1.0,
        // such as 0.8, yields 1.0, while 4.0 is returned unchanged.
        Float f = this.characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (f == null) {
            return 1.0f;
        }
        if (f < 1.0f) {
            return 1.0f;
        }
        return f.floatValue();
    }

    @Override // ZoomController.ZoomHandler
    public final float getMinZoom() {
        return 1.0f;
    }

    @Override // ZoomController.ZoomHandler
    public final void resetZoom() {
    }
}
