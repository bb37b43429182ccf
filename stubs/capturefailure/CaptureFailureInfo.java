// Stand-in for CameraX internal CameraCaptureFailure (same as failures.CaptureFailure).
package capturefailure;

import failures.CaptureFailure;

public class CaptureFailureInfo extends CaptureFailure {
    public CaptureFailureInfo(int reason) {
        super(reason);
    }
}
