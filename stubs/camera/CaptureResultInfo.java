// Stand-in for CameraX internal CameraCaptureResult: what a finished capture reports.
package camera;

public interface CaptureResultInfo {
    long getTimestamp();
}
