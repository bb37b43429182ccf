/*
 * Gives a capture-session callback whose two required methods do nothing, so configuration success
 * and failure are both dropped.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;

/** A capture-session callback that ignores every event. */
public final class NoOpStateCallback extends CameraCaptureSession.StateCallback {
    @Override
    public void onConfigured(CameraCaptureSession session) {
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
    }
}
