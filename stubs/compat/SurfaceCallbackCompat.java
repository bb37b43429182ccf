// Stand-in for Camera2 compat internal ApiCompat: the surface-prepared event, which exists from API 23.
package compat;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Build;
import android.view.Surface;

public final class SurfaceCallbackCompat {
    private SurfaceCallbackCompat() {}

    public static void onSurfacePrepared(CameraCaptureSession.StateCallback callback, CameraCaptureSession session, Surface surface) {
        if (Build.VERSION.SDK_INT >= 23) {
            callback.onSurfacePrepared(session, surface);
        }
    }
}
