// Stand-in for CameraX internal ImageCaptureConfig: the options of an image capture use case.
package core;

import z.ConfigOption;

public class OptionReader extends CaptureOptions<Object> {
    public static final ConfigOption CAPTURE_MODE = new ConfigOption("camerax.core.imageCapture.captureMode");
}
