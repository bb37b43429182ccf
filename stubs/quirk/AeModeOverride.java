// Stand-in for CameraX internal OverrideAeModeForStillCapture: on devices with the quirk, the AE mode
// is overridden while an AE precapture runs. No such quirk is known here, so nothing is overridden.
package quirk;

import f0.DeviceQuirks;

public final class AeModeOverride {
    public AeModeOverride(DeviceQuirks.Quirks cameraQuirks) {
    }

    public void onAePrecaptureStarted() {
    }

    public void onAePrecaptureFinished() {
    }
}
