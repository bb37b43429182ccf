package compat;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Build;

/** Delivers the capture-queue-empty event, which exists from API 26 only. */
public final class StateCallbackCompat {

    private StateCallbackCompat() {}

    public static void onPrepared(CameraCaptureSession.StateCallback callback, CameraCaptureSession session) {
        if (Build.VERSION.SDK_INT >= 26) {
            callback.onCaptureQueueEmpty(session);
        }
    }
}
