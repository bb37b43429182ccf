// Stand-in for CameraX internal ZoomControl: its two zoom implementations (crop region and zoom ratio)
// under the interface names their callers use.
package app.dispatch;

import android.hardware.camera2.TotalCaptureResult;

import request.RequestOptions;

public final class ZoomController {
    private ZoomController() {
    }

    /** Zoom by crop region. */
    public interface ZoomHandler {
        void handleCaptureResult(TotalCaptureResult totalCaptureResult);

        void applyOptions(RequestOptions.Builder builder);

        float getMaxZoom();

        float getMinZoom();

        void resetZoom();
    }

    /** Zoom by CONTROL_ZOOM_RATIO. */
    public interface Backend {
        void onCaptureResult(TotalCaptureResult result);

        void addRequestOptions(RequestOptions.Builder builder);

        float getMaxZoom();

        float getMinZoom();

        void resetZoom();
    }
}
