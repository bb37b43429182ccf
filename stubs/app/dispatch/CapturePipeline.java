// Stand-in for CameraX internal Camera2CapturePipeline: the steps run before a still capture.
package app.dispatch;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.concurrent.Executor;

import core.ProcessorConfig;
import f0.DeviceQuirks;
import quirk.AeModeOverride;
import request.RequestOptions;

public class CapturePipeline {
    /** 0 flash auto, 1 flash on, 2 flash off (ImageCapture's flash modes). */
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;

    public final CaptureSessionHolder cameraControl;
    public final int template;
    public final Executor executor;
    public final boolean isLegacyDevice;
    public final DeviceQuirks.Quirks cameraQuirks;
    public final TorchAsFlash torchAsFlash;

    public CapturePipeline(CaptureSessionHolder cameraControl, int template, Executor executor, boolean isLegacyDevice,
            DeviceQuirks.Quirks cameraQuirks, TorchAsFlash torchAsFlash) {
        this.cameraControl = cameraControl;
        this.template = template;
        this.executor = executor;
        this.isLegacyDevice = isLegacyDevice;
        this.cameraQuirks = cameraQuirks;
        this.torchAsFlash = torchAsFlash;
    }

    /** Whether the device's torch stands in for the flash (UseTorchAsFlash workaround). */
    public static final class TorchAsFlash {
        public final boolean enabled;

        public TorchAsFlash(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** One step of the pipeline: before the capture (true when 3A must converge next), and after it. */
    public interface PipelineTask {
        ListenableFuture<Boolean> preCapture(TotalCaptureResult result);

        boolean isCaptureResultNeeded();

        void postCapture();
    }

    /** Whether a capture at this flash mode needs the flash, given the latest result. */
    public static boolean isFlashRequired(int flashMode, TotalCaptureResult result) {
        if (flashMode == FLASH_MODE_ON) {
            return true;
        }
        // CameraX throws an AssertionError for a flash mode other than auto, on or off; this stub
        // returns false for it.
        if (flashMode != FLASH_MODE_AUTO || result == null) {
            return false;
        }
        Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
        return aeState != null && aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED;
    }

    /** Submits one preview-template request that sets a 3A trigger. */
    public static void submitTrigger(CaptureSessionHolder control, CaptureRequest.Key<Integer> key, int value) {
        // CameraX sends its AF and AE triggers through FocusMeteringControl, with the camera's own
        // template and a callback that completes when the request is done; here mode 1 is fixed
        // and nothing waits on the submitted request.
        ProcessorConfig.Builder builder = new ProcessorConfig.Builder();
        builder.mode = 1;
        builder.explicit = true;
        builder.addOptions(new RequestOptions.Builder().set(key, value).build());
        control.submitRequests(Collections.singletonList(builder.build()));
    }

    /** One run of the pipeline: its steps, run on the executor before the capture. */
    public static class Pipeline {
        public final int template;
        public final java.util.concurrent.Executor executor;
        public final CaptureSessionHolder cameraControl;
        public final boolean isLegacyDevice;
        public final Object aeModeOverride;
        public final java.util.ArrayList<Object> tasks = new java.util.ArrayList<>();
        /** All of tasks as one step. */
        public final PipelineTask subTask = new PipelineTask() {
            @Override
            public ListenableFuture<Boolean> preCapture(TotalCaptureResult result) {
                java.util.List<ListenableFuture<Boolean>> futures = new java.util.ArrayList<>();
                for (Object task : tasks) {
                    futures.add(((PipelineTask) task).preCapture(result));
                }
                return Futures.transform(Futures.allAsList(futures), results -> results.contains(Boolean.TRUE),
                        androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor());
            }

            @Override
            public boolean isCaptureResultNeeded() {
                for (Object task : tasks) {
                    if (((PipelineTask) task).isCaptureResultNeeded()) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void postCapture() {
                for (Object task : tasks) {
                    ((PipelineTask) task).postCapture();
                }
            }
        };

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

    /** What a waited-for capture result must show. */
    public interface ResultCheck {
        boolean check(TotalCaptureResult result);
    }

    /**
     * Listens to capture results until one passes the check (any result, with no check), or until
     * the time limit (nanoseconds, 0 for none) has passed; the future gets that result, or null.
     */
    public static class ResultListener extends ResultWaiter implements CaptureSessionHolder.CaptureResultListener {
        public final long timeLimitNs;
        public final ResultCheck check;
        public Long startTimeNs;
        public final ListenableFuture<TotalCaptureResult> future = CallbackToFutureAdapter.getFuture(new MultiCallback(this, 0));

        public ResultListener(long timeLimitNs, ResultCheck check) {
            this.timeLimitNs = timeLimitNs;
            this.check = check;
        }

        @Override
        public boolean matches(TotalCaptureResult result) {
            Long timestamp = result.get(CaptureResult.SENSOR_TIMESTAMP);
            if (timestamp != null && startTimeNs == null) {
                startTimeNs = timestamp;
            }
            if (timestamp != null && timeLimitNs > 0 && timestamp - startTimeNs > timeLimitNs) {
                completer.set(null);
                return true;
            }
            if (check != null && !check.check(result)) {
                return false;
            }
            completer.set(result);
            return true;
        }
    }

    /** Starts autofocus before the capture when the camera is in auto focus mode. */
    public static class AfTask implements PipelineTask {
        public final CaptureSessionHolder control;
        public boolean cancelAfNeeded;

        public AfTask(CaptureSessionHolder control) {
            this.control = control;
        }

        @Override
        public ListenableFuture<Boolean> preCapture(TotalCaptureResult result) {
            Integer afMode = result == null ? null : result.get(CaptureResult.CONTROL_AF_MODE);
            if (afMode != null && afMode == CaptureResult.CONTROL_AF_MODE_AUTO) {
                cancelAfNeeded = true;
                submitTrigger(control, CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
                return Futures.immediateFuture(true);
            }
            return Futures.immediateFuture(false);
        }

        @Override
        public boolean isCaptureResultNeeded() {
            return true;
        }

        @Override
        public void postCapture() {
            if (cancelAfNeeded) {
                cancelAfNeeded = false;
                submitTrigger(control, CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
            }
        }
    }

    /** Runs the AE precapture sequence when the flash will fire. */
    public static class AePreCaptureTask implements PipelineTask {
        public final CaptureSessionHolder control;
        public final int flashMode;
        public final AeModeOverride aeModeOverride;
        public boolean started;

        public AePreCaptureTask(CaptureSessionHolder control, int flashMode, AeModeOverride aeModeOverride) {
            this.control = control;
            this.flashMode = flashMode;
            this.aeModeOverride = aeModeOverride;
        }

        @Override
        public ListenableFuture<Boolean> preCapture(TotalCaptureResult result) {
            if (!isFlashRequired(flashMode, result)) {
                return Futures.immediateFuture(false);
            }
            started = true;
            aeModeOverride.onAePrecaptureStarted();
            submitTrigger(control, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            // In CameraX this future turns true only once the precapture trigger request has
            // completed; here it is already done when the trigger is submitted.
            return Futures.immediateFuture(true);
        }

        @Override
        public boolean isCaptureResultNeeded() {
            return flashMode == FLASH_MODE_AUTO;
        }

        @Override
        public void postCapture() {
            if (started) {
                started = false;
                aeModeOverride.onAePrecaptureFinished();
                submitTrigger(control, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_CANCEL);
            }
        }
    }

    /** Turns the torch on for the capture in place of the flash. */
    public static class TorchTask implements PipelineTask {
        public final CaptureSessionHolder control;
        public final int template;
        public boolean torchOn;

        public TorchTask(CaptureSessionHolder control, int template) {
            this.control = control;
            this.template = template;
        }

        /** Turns the torch on when the flash is needed; the future completes once a result shows it. */
        @Override
        public ListenableFuture<Boolean> preCapture(TotalCaptureResult result) {
            // The template field is passed where CameraX passes the flash mode, and CameraX also
            // skips turning the torch on when it is already lit, leaving postCapture nothing to
            // undo.
            if (!isFlashRequired(template, result)) {
                return Futures.immediateFuture(false);
            }
            torchOn = true;
            ListenableFuture<Object> on = CallbackToFutureAdapter.getFuture(new ActionCallback(this, 0));
            return Futures.transform(on, ignored -> true,
                    androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor());
        }

        @Override
        public boolean isCaptureResultNeeded() {
            return template == FLASH_MODE_AUTO;
        }

        @Override
        public void postCapture() {
            if (torchOn) {
                torchOn = false;
                control.torchControl.enableTorch(null, false);
            }
        }
    }
}
