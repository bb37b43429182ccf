// Stand-in for a step of CameraX internal Camera2CapturePipeline.Pipeline: submits the still capture
// requests; the future completes once every request has completed.
package app.dispatch;

import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

import z.CaptureConfig;

/**
 * This stub never reads flashMode and copies each config unchanged, while the CameraX pipeline
 * also applies the still-capture template to the requests it submits.
 */
public final class SubmitCaptureFunction implements AsyncFunction<Object, List<Object>> {
    public final CapturePipeline.Pipeline pipeline;
    public final List<?> captureConfigs;
    public final int flashMode;

    public SubmitCaptureFunction(CapturePipeline.Pipeline pipeline, List<?> captureConfigs, int flashMode) {
        this.pipeline = pipeline;
        this.captureConfigs = captureConfigs;
        this.flashMode = flashMode;
    }

    @Override
    public ListenableFuture<List<Object>> apply(Object ignored) {
        List<ListenableFuture<Object>> futures = new ArrayList<>();
        List<CaptureConfig> toSubmit = new ArrayList<>();
        for (Object item : captureConfigs) {
            CaptureConfig config = (CaptureConfig) item;
            CaptureConfig.Builder builder = new CaptureConfig.Builder();
            builder.mTemplateType = config.mTemplateType;
            builder.addImplementationOptions(config.mImplementationOptions);
            builder.mSurfaces.addAll(config.mSurfaces);
            builder.addAllCameraCaptureCallbacks(config.mCameraCaptureCallbacks);
            builder.mMutableTagBundle.mTagMap.putAll(config.mTagBundle.mTagMap);
            futures.add(CallbackToFutureAdapter.getFuture(new StillCaptureResolver(pipeline, builder)));
            toSubmit.add(builder.build());
        }
        pipeline.cameraControl.submitRequests(toSubmit);
        return Futures.allAsList(futures);
    }
}
