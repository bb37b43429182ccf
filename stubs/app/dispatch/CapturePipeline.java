// Stand-in for CameraX internal Camera2CapturePipeline: the steps run before a still capture.
package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class CapturePipeline {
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
