// Stand-in for CameraX internal: one capture request (template, options, surfaces, callbacks, tags).
package z;

import java.util.ArrayList;
import java.util.List;

public class CaptureConfig {
    public static final ConfigOption OPTION_ROTATION = new ConfigOption("camerax.core.captureConfig.rotation");
    public static final ConfigOption OPTION_JPEG_QUALITY = new ConfigOption("camerax.core.captureConfig.jpegQuality");

    public final int mTemplateType;
    public final OptionsBundle mImplementationOptions;
    public final List<Object> mSurfaces;
    public final List<Object> mCameraCaptureCallbacks;
    public final MutableTagBundle mTagBundle;

    public CaptureConfig(int templateType, OptionsBundle options, List<Object> surfaces, List<Object> callbacks, MutableTagBundle tags) {
        this.mTemplateType = templateType;
        this.mImplementationOptions = options;
        this.mSurfaces = surfaces;
        this.mCameraCaptureCallbacks = callbacks;
        this.mTagBundle = tags;
    }

    public static final class Builder {
        public int mTemplateType = -1;
        public final OptionsBundle mImplementationOptions = new OptionsBundle();
        public final List<Object> mSurfaces = new ArrayList<>();
        public final List<Object> mCameraCaptureCallbacks = new ArrayList<>();
        public final MutableTagBundle mMutableTagBundle = new MutableTagBundle();

        /**
         * Values given for an option already present replace the old ones in this stub, whereas
         * CameraX merges MultiValueSet values into the existing set.
         */
        public void addImplementationOptions(OptionsBundle options) {
            mImplementationOptions.options.putAll(options.options);
        }

        /**
         * Callbacks already in the list are added again in this stub and in
         * addCameraCaptureCallback, unlike CameraX, which skips duplicates.
         */
        public void addAllCameraCaptureCallbacks(List<?> callbacks) {
            mCameraCaptureCallbacks.addAll(callbacks);
        }

        public void addCameraCaptureCallback(Object callback) {
            mCameraCaptureCallbacks.add(callback);
        }

        public CaptureConfig build() {
            OptionsBundle options = new OptionsBundle();
            options.options.putAll(mImplementationOptions.options);
            MutableTagBundle tags = new MutableTagBundle();
            tags.mTagMap.putAll(mMutableTagBundle.mTagMap);
            return new CaptureConfig(mTemplateType, options, new ArrayList<>(mSurfaces), new ArrayList<>(mCameraCaptureCallbacks), tags);
        }
    }
}
