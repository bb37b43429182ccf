/*
 * Ties a still-capture request to a future. When CallbackToFutureAdapter calls attachCompleter, a
 * CaptureCallback wrapping the completer is added to the capture config builder, so the capture's
 * callbacks settle the future.
 */
package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import z.CaptureConfig;

public final class StillCaptureResolver implements CallbackToFutureAdapter.Resolver {
    public final CapturePipeline.Pipeline context;
    public final CaptureConfig.Builder listener;

    public StillCaptureResolver(CapturePipeline.Pipeline context, CaptureConfig.Builder listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        CaptureCallback callback = new CaptureCallback(completer);
        this.listener.addCameraCaptureCallback(callback);
        // The returned string only labels the future for debugging.
        return "submitStillCapture";
    }
}
