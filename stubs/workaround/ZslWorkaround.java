// Stand-in for CameraX internal ImageCapturePixelHDRPlus workaround: holds no state (the quirk is read
// through f0.DeviceQuirks).
package workaround;

public final class ZslWorkaround {
}
