/*
 * Adapts a future-chain step to opening a capture session. The constructor captures the session,
 * camera device, processor configuration and surface list. apply then passes all four to
 * CameraSession.openCaptureSession and returns that future.
 */
package app.dispatch;

import android.hardware.camera2.CameraDevice;

import java.util.List;

import androidx.camera.core.impl.utils.futures.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import core.ProcessorConfigHolder;

public final class CameraSessionMapper implements AsyncFunction {
    public final CameraSession session;
    public final CameraDevice device;
    public final ProcessorConfigHolder params;
    public final List surfaces;

    public CameraSessionMapper(final CameraSession session, final CameraDevice device, final ProcessorConfigHolder params, final List surfaces) {
        this.session = session;
        this.device = device;
        this.params = params;
        this.surfaces = surfaces;
    }

    @Override
    public final ListenableFuture apply(final Object o) {
        return CameraSession.openCaptureSession(this.session, this.device, this.params, this.surfaces);
    }
}
