/*
 * Zoom backend that uses CONTROL_ZOOM_RATIO. It reads the device's supported ratio range once when
 * constructed and reports its bounds as the minimum and maximum zoom. It writes the current ratio
 * into every request built. The ratio starts at 1.0 and goes back to 1.0 on reset, and capture
 * results are ignored.
 */
package app.dispatch;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;

import compat.CharacteristicsCompat;
import request.RequestOptions;

public final class ZoomState implements ZoomController.Backend
{
    public final Range<Float> zoomRange;
    public float zoomRatio = 1.0F;

    public ZoomState(CharacteristicsCompat cc)
    {
        zoomRange = cc.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
    }

    @Override
    public final void onCaptureResult(TotalCaptureResult result) {
    }

    @Override
    public final void addRequestOptions(RequestOptions.Builder builder)
    {
        // The ratio is written as stored, with no clamping to zoomRange here.
        builder.set(CaptureRequest.CONTROL_ZOOM_RATIO, zoomRatio);
    }

    @Override
    public final float getMaxZoom() {
        return zoomRange.getUpper();
    }

    @Override
    public final float getMinZoom() {
        return zoomRange.getLower();
    }

    @Override
    public final void resetZoom() {
        zoomRatio = 1.0F;
    }

}
