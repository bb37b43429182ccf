// Stand-in for CameraX internal ImageCaptureConfig: the options of an image capture use case.
package core;

public class OptionReader extends CaptureOptions<Object> {
    public static final OptionKey CAPTURE_MODE = new OptionKey("camerax.core.imageCapture.captureMode");
}
