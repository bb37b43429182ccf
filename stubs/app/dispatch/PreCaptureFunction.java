// Stand-in for a step of CameraX internal Camera2CapturePipeline.Pipeline: runs every task's
// pre-capture step on the latest capture result; true when 3A must converge next.
package app.dispatch;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.utils.futures.AsyncFunction;

import com.google.common.util.concurrent.ListenableFuture;

public final class PreCaptureFunction implements AsyncFunction<Object, Boolean> {
    public final CapturePipeline.Pipeline pipeline;
    public final int flashMode;

    public PreCaptureFunction(CapturePipeline.Pipeline pipeline, int flashMode) {
        this.pipeline = pipeline;
        this.flashMode = flashMode;
    }

    @Override
    public ListenableFuture<Boolean> apply(Object result) {
        return pipeline.subTask.preCapture((TotalCaptureResult) result);
    }
}
