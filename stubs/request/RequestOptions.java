// Stand-in for CameraX internal Camera2ImplConfig / CaptureRequestOptions: the Camera2 option keys,
// and a builder of capture request options (each CaptureRequest.Key under its own option key).
package request;

import android.hardware.camera2.CaptureRequest;

import cameraimpl.OptionsSnapshot;
import core.MutableOptionBag;
import core.OptionBag;
import z.ConfigOption;

public class RequestOptions {
    public static final String CAPTURE_REQUEST_ID_STEM = "camera2.captureRequest.option.";
    public static final ConfigOption MODE = new ConfigOption("camera2.captureRequest.templateType");
    public static final ConfigOption DEVICE_STATE_CALLBACK = new ConfigOption("camera2.cameraDevice.stateCallback");
    public static final ConfigOption SESSION_STATE_CALLBACK = new ConfigOption("camera2.cameraCaptureSession.stateCallback");
    public static final ConfigOption CAPTURE_CALLBACK = new ConfigOption("camera2.cameraCaptureSession.captureCallback");
    public static final ConfigOption PRIMARY_OVERRIDES = new ConfigOption("camera2.cameraEvent.callback");
    public static final ConfigOption SECONDARY_OVERRIDES = new ConfigOption("camera2.captureRequest.physicalCameraId");

    /** The option key of a capture request key. */
    public static ConfigOption keyFor(CaptureRequest.Key<?> key) {
        return new ConfigOption(CAPTURE_REQUEST_ID_STEM + key.getName(), key);
    }

    public static class Builder {
        public final MutableOptionBag options = MutableOptionBag.create();

        /** A builder holding the capture request options of config. */
        public static Builder from(OptionBag config) {
            Builder builder = new Builder();
            for (ConfigOption option : config.listOptions()) {
                if (option.id.startsWith(CAPTURE_REQUEST_ID_STEM)) {
                    builder.options.put(option, config.retrieveOption(option));
                }
            }
            return builder;
        }

        public <T> Builder set(CaptureRequest.Key<T> key, T value) {
            options.put(keyFor(key), value);
            return this;
        }

        public OptionsSnapshot build() {
            return new OptionsSnapshot(options);
        }
    }
}
