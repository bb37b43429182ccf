// Stand-in for CameraX internal ImageCapturePixelHDRPlus workaround: holds no state (the quirk is read
// through quirks.QuirkLookup).
package workaround;

public final class ZslWorkaround {
}
