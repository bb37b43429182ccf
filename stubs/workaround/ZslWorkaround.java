// Stand-in for CameraX internal ImageCapturePixelHDRPlus workaround: reads the device quirk; no state.
package workaround;

public final class ZslWorkaround {
}
