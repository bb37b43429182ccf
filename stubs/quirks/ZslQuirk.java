// Stand-in for CameraX internal ImageCapturePixelHDRPlusQuirk: devices whose capture mode sets zero
// shutter lag.
package quirks;

public final class ZslQuirk {
}
