/*
 * Builds and starts a still capture as one AsyncFunction step in a future chain. apply() makes a
 * fresh Pipeline with its own task list and queues an autofocus task only for capture type 0. It
 * then always adds exactly one of a torch task or an AE pre-capture task. Pre-capture work, a
 * convergence wait and the capture submission are chained on the pipeline's executor.
 * PipelineRunnable kind 0 runs once the chain completes, whether it succeeded or failed.
 */
package app.dispatch;

import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.FutureChain;
import androidx.camera.core.impl.utils.futures.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import quirk.AeModeOverride;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class CaptureChainFunction implements AsyncFunction {
    /**
     * Supplies the shared CapturePipeline whose template, executor, camera control, quirks and
     * legacy flag seed each new Pipeline.
     */
    public final CaptureSessionHolder holder;
    public final List captureSteps;
    public final int captureType;
    public final int template;
    public final int flashType;

    public CaptureChainFunction(CaptureSessionHolder holder, ArrayList captureSteps, int captureType, int template, int flashType) {
        this.holder = holder;
        this.captureSteps = captureSteps;
        this.captureType = captureType;
        this.template = template;
        this.flashType = flashType;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        CapturePipeline capturePipeline = this.holder.capturePipeline;
        // One AeModeOverride is created per call and shared by the new Pipeline and the AE
        // pre-capture task.
        AeModeOverride aeModeOverride = new AeModeOverride(capturePipeline.cameraQuirks);
        CapturePipeline.Pipeline pipeline = new CapturePipeline.Pipeline(capturePipeline.template, capturePipeline.executor, capturePipeline.cameraControl, capturePipeline.isLegacyDevice, aeModeOverride);
        ArrayList tasks = pipeline.tasks;
        int captureType = this.captureType;
        CaptureSessionHolder cameraControl = capturePipeline.cameraControl;
        if (captureType == 0) {
            tasks.add(new CapturePipeline.AfTask(cameraControl));
        }
        // the torch stands in for the flash on quirky devices, while recording (template 3) or when asked to
        boolean torchAsFlash = capturePipeline.torchAsFlash.enabled || capturePipeline.template == 3 || this.flashType == 1;
        int template = this.template;
        if (torchAsFlash) {
            tasks.add(new CapturePipeline.TorchTask(cameraControl, template));
        } else {
            tasks.add(new CapturePipeline.AePreCaptureTask(cameraControl, template, aeModeOverride));
        }
        ListenableFuture preCapture = Futures.immediateFuture(null);
        // One of the torch or AE tasks is always added above, so the list is never empty here and
        // the pre-capture branch always runs.
        boolean isEmpty = tasks.isEmpty();
        Executor executor = pipeline.executor;
        if (!isEmpty) {
            ListenableFuture resultFuture;
            // When the sub-task needs a capture result, a ResultListener is registered on the
            // camera control and its future starts the chain. Otherwise the chain starts from an
            // immediate null.
            if (pipeline.subTask.isCaptureResultNeeded()) {
                CapturePipeline.ResultListener resultListener = new CapturePipeline.ResultListener(0L, null);
                pipeline.cameraControl.addCaptureResultListener(resultListener);
                resultFuture = resultListener.future;
            } else {
                resultFuture = Futures.immediateFuture(null);
            }
            // Order matters here. Pre-capture work runs first, then ConvergeWaitFunction, and the
            // capture is submitted only after both.
            preCapture = FutureChain.from(resultFuture).transformAsync(new PreCaptureFunction(pipeline, template), executor).transformAsync(new ConvergeWaitFunction(pipeline), executor);
        }
        FutureChain future = FutureChain.from(preCapture).transformAsync(new SubmitCaptureFunction(pipeline, this.captureSteps, template), executor);
        // Adding the listener on the chain itself means the pipeline cleanup runs on completion,
        // failure or cancellation alike.
        future.addListener(new PipelineRunnable(pipeline, 0), executor);
        // Cancelling the returned future does not cancel the chain, so the submitted capture and
        // the cleanup listener still run.
        return Futures.nonCancellationPropagating(future);
    }
}
