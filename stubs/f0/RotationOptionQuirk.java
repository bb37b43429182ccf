// Stand-in for CameraX internal: the quirk of devices that ignore the JPEG rotation option.
package f0;

public class RotationOptionQuirk {
}
