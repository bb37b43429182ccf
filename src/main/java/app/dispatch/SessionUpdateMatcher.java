/*
 * Completes a waiting future with null when a capture result carries the awaited update id, as
 * judged by CaptureSessionHolder.matchesUpdateId. It returns true then and false for any other
 * result, which leaves the future pending.
 */
package app.dispatch;

import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Completes the waiting future once a capture result carries the awaited update id. */
public final class SessionUpdateMatcher implements CaptureSessionHolder.CaptureResultListener {
    public final long updateId;
    public final CallbackToFutureAdapter.Completer completer;

    public SessionUpdateMatcher(long updateId, CallbackToFutureAdapter.Completer completer) {
        this.updateId = updateId;
        this.completer = completer;
    }

    @Override
    public final boolean matches(TotalCaptureResult result) {
        if (CaptureSessionHolder.matchesUpdateId(result, this.updateId)) {
            this.completer.set(null);
            return true;
        }
        return false;
    }
}
