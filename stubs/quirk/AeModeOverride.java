// Stand-in for CameraX internal OverrideAeModeForStillCapture: on devices with the quirk, the AE mode
// is overridden while an AE precapture runs. No such quirk is known here.
package quirk;

import f0.DeviceQuirks;

public final class AeModeOverride {
    public final boolean hasQuirk;
    /** Whether an AE precapture has started and not yet finished. */
    public boolean aePrecaptureStarted;

    public AeModeOverride(DeviceQuirks.Quirks cameraQuirks) {
        this.hasQuirk = cameraQuirks.get(AeModeOverride.class) != null;
    }

    public void onAePrecaptureStarted() {
        aePrecaptureStarted = true;
    }

    public void onAePrecaptureFinished() {
        aePrecaptureStarted = false;
    }
}
