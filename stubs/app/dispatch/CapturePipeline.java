// Stand-in for CameraX internal Camera2CapturePipeline: the steps run before a still capture.
package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class CapturePipeline {
    /** One run of the pipeline: its steps, run on the executor before the capture. */
    public static class Pipeline {
        public final int template;
        public final java.util.concurrent.Executor executor;
        public final CaptureSessionHolder cameraControl;
        public final boolean isLegacyDevice;
        public final Object aeModeOverride;
        public final java.util.ArrayList<Object> tasks = new java.util.ArrayList<>();

        public Pipeline(int template, java.util.concurrent.Executor executor, CaptureSessionHolder cameraControl, boolean isLegacyDevice, Object aeModeOverride) {
            this.template = template;
            this.executor = executor;
            this.cameraControl = cameraControl;
            this.isLegacyDevice = isLegacyDevice;
            this.aeModeOverride = aeModeOverride;
        }
    }

    /** Waits for a capture result that meets its check. */
    public static class ResultWaiter {
        public CallbackToFutureAdapter.Completer completer;
    }

    /** Turns the torch on for the capture in place of the flash. */
    public static class TorchTask {
        public final CaptureSessionHolder control;
        public final int template;

        public TorchTask(CaptureSessionHolder control, int template) {
            this.control = control;
            this.template = template;
        }
    }
}
