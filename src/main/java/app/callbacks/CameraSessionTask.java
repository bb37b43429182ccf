/*
 * Rebuilds a camera session for a fixed camera, capture config and preview size when its reset
 * listener fires.
 */
package app.callbacks;

import android.util.Size;

import cameraimpl.CaptureConfig;
import cameraimpl.SessionSettings;

public final class CameraSessionTask implements SessionSettings.ResetListener {
    public final String cameraId;
    public final CaptureConfig config;
    public final Size  previewSize;
    public final CameraController owner;

    public CameraSessionTask(CameraController owner, String cameraId, CaptureConfig config, Size size) {
        this.owner = owner;
        this.cameraId = cameraId;
        this.config = config;
        this.previewSize = size;
    }

    @Override
    public final void openSession() {
        final CameraController owner = this.owner;
        // prepare runs even when the camera is no longer attached; the rest of the method stops
        // early in that case.
        owner.prepare();
        final String cam = this.cameraId;
        if (!owner.isAttached(cam)) return;
        // The builder is stored on the owner before its session is applied, and the owner is
        // refreshed afterwards.
        owner.sessionBuilder = owner.createSessionBuilder(cam, this.config, this.previewSize);
        owner.applySession(owner.sessionBuilder.build());
        owner.refresh();
    }

}
