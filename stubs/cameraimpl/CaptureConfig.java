// Stand-in for CameraX internal: the capture configuration of a session; no members are read.
package cameraimpl;

public class CaptureConfig {
}
