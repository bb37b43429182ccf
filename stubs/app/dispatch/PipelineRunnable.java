// Stand-in for a step of CameraX internal Camera2CapturePipeline.Pipeline: after the capture (type 0),
// runs every task's post-capture step.
package app.dispatch;

public final class PipelineRunnable implements Runnable {
    public final CapturePipeline.Pipeline pipeline;
    public final int type;

    public PipelineRunnable(CapturePipeline.Pipeline pipeline, int type) {
        this.pipeline = pipeline;
        this.type = type;
    }

    @Override
    public void run() {
        pipeline.subTask.postCapture();
    }
}
