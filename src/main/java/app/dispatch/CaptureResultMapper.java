/*
 * Works as an async transform step on a capture result. The input is cast to TotalCaptureResult.
 * The owning session's state is set to COMPLETED when CaptureProcessor.isComplete accepts the
 * result for the stored mode. The method then returns whatever future the session's resultMapper
 * produces.
 */
package app.dispatch;

import android.hardware.camera2.TotalCaptureResult;

/**
 * Marks the session completed when the capture result satisfies the mode, then maps the result.
 */
public final class CaptureResultMapper implements androidx.camera.core.impl.utils.futures.AsyncFunction {
    public final CaptureProcessor.CaptureSession owner;
    public final int mode;

    public CaptureResultMapper(final CaptureProcessor.CaptureSession owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final com.google.common.util.concurrent.ListenableFuture apply(final Object p) {
        TotalCaptureResult result = (TotalCaptureResult) p;
        CaptureProcessor.CaptureSession session = this.owner;
        // getClass() throws NullPointerException for a null owner, so a missing session fails here
        // before any state is touched.
        session.getClass();
        // The state is written before mapping, so anything reading session.state during or after
        // map already sees COMPLETED. A result that does not match the mode leaves the state as it
        // was.
        if (CaptureProcessor.isComplete(this.mode, result)) {
            session.state = CaptureProcessor.CaptureSession.COMPLETED;
        }
        return session.resultMapper.map(result);
    }
}
