// Stand-in for CameraX internal CameraCaptureFailure: why a capture failed.
package failures;

public class CaptureFailure {
    /** 0 error, 1 the capture was flushed. */
    public final int reason;

    public CaptureFailure(int reason) {
        this.reason = reason;
    }
}
