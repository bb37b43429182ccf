// Stand-in for CameraX internal CameraControlInternal.CameraControlException: a capture request failed.
package cameraimpl;

public final class CaptureErrors {
    private CaptureErrors() {
    }

    public static final class FailedException extends Exception {
        public FailedException() {
            super("Capture request failed");
        }
    }
}
