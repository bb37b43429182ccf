/*
 * Watches capture results for the first one whose autofocus mode equals afMode and that also
 * passes CaptureSessionHolder.isSessionUpdated for sessionUpdateId. It then completes and clears
 * the controller's pending future, so whoever waits on it learns the mode has taken effect.
 */
package app.dispatch;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class AfModeCaptureMatcher implements CaptureSessionHolder.CaptureResultListener {
    public final MeteringController session;
    public final int afMode;
    public final long sessionUpdateId;

    public AfModeCaptureMatcher(MeteringController meteringController, int afMode, long sessionUpdateId) {
        this.session = meteringController;
        this.afMode = afMode;
        this.sessionUpdateId = sessionUpdateId;
    }

    @Override
    public final boolean matches(TotalCaptureResult totalCaptureResult) {
        this.session.getClass();
        // Both tests must hold, so a result with the right AF mode still fails if isSessionUpdated
        // rejects it for sessionUpdateId.
        boolean z = totalCaptureResult.get(CaptureResult.CONTROL_AF_MODE).intValue() == this.afMode && CaptureSessionHolder.isSessionUpdated(totalCaptureResult, this.sessionUpdateId);
        if (!z) {
            return false;
        }
        CallbackToFutureAdapter.Completer<Void> completer = this.session.pendingFuture;
        if (completer != null) {
            completer.set(null);
            this.session.pendingFuture = null;
        }
        // True is returned on a match even when no future was pending.
        return true;
    }
}
