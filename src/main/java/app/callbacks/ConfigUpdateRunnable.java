/*
 * Deferred step that reapplies a stream configuration to one camera. When run, it first asks the
 * controller whether that camera is still active; if so, it builds a config from the stored config
 * and size, applies it, then calls refresh.
 */
package app.callbacks;

import android.util.Size;

import app.camera.ProcessorConfigHolder;
import app.camera.StreamConfig;

public final class ConfigUpdateRunnable implements ProcessorConfigHolder.Runnable {

    public final PreviewStateTask controller;
    public final String cameraId;
    public final StreamConfig config;

    public final Size size;

    public ConfigUpdateRunnable(final PreviewStateTask controller, final String cameraId, final StreamConfig config, final Size size) {
        this.controller = controller;
        this.cameraId = cameraId;
        this.config = config;
        this.size = size;
    }

    @Override // app.camera.ProcessorConfigHolder.Runnable
    public void execute() {
        final PreviewStateTask controller = this.controller;
        final String cameraId = this.cameraId;
        // An inactive camera ends the run here, so nothing is built, applied or refreshed.
        if (!controller.isCameraActive(cameraId)) {
            return;
        }
        controller.applyConfig(controller.createConfigBuilder(cameraId, this.config, this.size).build());
        controller.refresh();
    }
}
