// Stand-in for a step of CameraX internal Camera2CapturePipeline.Pipeline: when asked, waits (at most
// one second) for a capture result whose focus and exposure have converged.
package app.dispatch;

import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

public final class ConvergeWaitFunction implements AsyncFunction<Boolean, Object> {
    public static final long CONVERGE_TIME_LIMIT_NS = 1_000_000_000L;
    public final CapturePipeline.Pipeline pipeline;

    public ConvergeWaitFunction(CapturePipeline.Pipeline pipeline) {
        this.pipeline = pipeline;
    }

    @Override
    public ListenableFuture<Object> apply(Boolean convergeRequired) {
        if (!Boolean.TRUE.equals(convergeRequired)) {
            return Futures.immediateFuture(null);
        }
        CapturePipeline.ResultListener listener = new CapturePipeline.ResultListener(CONVERGE_TIME_LIMIT_NS,
                result -> CaptureProcessor.isComplete(2, result));
        pipeline.cameraControl.addCaptureResultListener(listener);
        return Futures.transform(listener.future, result -> result,
                androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor());
    }
}
