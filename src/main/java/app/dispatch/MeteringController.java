/*
 * Holds metering state for a CaptureSessionHolder: capture mode, a lock flag and auto-exposure,
 * autofocus and white-balance regions, each starting as one shared empty array. triggerAfAe works
 * only while locked. It sends one explicit request with the current mode, setting the autofocus
 * trigger and the auto-exposure precapture trigger when asked. Both use value 2, which Camera2
 * defines as the cancel trigger.
 */
package app.dispatch;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import core.ProcessorConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import request.RequestOptions;

public final class MeteringController {
    public final CaptureSessionHolder controller;
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    /**
     * Volatile because the lock flag may be set on a different thread from the one that calls
     * triggerAfAe.
     */
    public volatile boolean locked = false;
    public static final MeteringRectangle[] NO_REGIONS = new MeteringRectangle[0];
    public int captureMode = 1;
    public AfModeCaptureMatcher currentTask = null;
    public MeteringRectangle[] aeRegions = NO_REGIONS;
    public MeteringRectangle[] afRegions = NO_REGIONS;
    public MeteringRectangle[] awbRegions = NO_REGIONS;

    public CallbackToFutureAdapter.Completer<Void> pendingFuture = null;

    public MeteringController(CaptureSessionHolder controller, ScheduledExecutorService scheduler, Executor executor) {
        this.controller = controller;
        this.executor = executor;
        this.scheduler = scheduler;
    }

    public final void triggerAfAe(boolean autoFocus, boolean aeBias) {
        if (!this.locked) {
            return;
        }
        ProcessorConfig.Builder modeBuilder = new ProcessorConfig.Builder();
        modeBuilder.explicit = true;
        modeBuilder.mode = this.captureMode;
        RequestOptions.Builder builder = new RequestOptions.Builder();
        if (autoFocus) {
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, 2);
        }
        if (aeBias) {
            builder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, 2);
        }
        modeBuilder.addOptions(builder.build());
        // The request goes out as a single-element batch; when both flags are false, it carries
        // only the mode.
        this.controller.submitRequests(Collections.singletonList(modeBuilder.build()));
    }

}
