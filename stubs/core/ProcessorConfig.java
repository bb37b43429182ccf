// Stand-in for CameraX internal CaptureConfig (same as z.CaptureConfig): one capture request's
// template, options, surfaces, callbacks and tag, under the names these callers use.
package core;

import java.util.ArrayList;
import java.util.List;

import camera.OutputSurface;
import cameraimpl.OptionsSnapshot;
import z.CaptureConfig;
import z.ConfigOption;
import z.MutableTagBundle;

public class ProcessorConfig extends CaptureConfig {
    public static final ConfigOption OPTION_JPEG_ORIENTATION = OPTION_ROTATION;

    /** The request template (both names are used). */
    public final int mode;
    public final int templateType;
    public final OptionBag options;
    public final List<Object> callbacks;
    public final Object tag;
    /** Whether the request goes to the repeating surfaces too. */
    public final boolean explicit;

    public ProcessorConfig(int mode, OptionBag options, List<Object> surfaces, List<Object> callbacks, MutableTagBundle tag, boolean explicit) {
        super(mode, options, surfaces, callbacks, tag);
        this.mode = mode;
        this.templateType = mode;
        this.options = options;
        this.callbacks = callbacks;
        this.tag = tag;
        this.explicit = explicit;
    }

    @SuppressWarnings("unchecked")
    public List<OutputSurface> getSurfaces() {
        return (List<OutputSurface>) (List<?>) mSurfaces;
    }

    public static final class Builder {
        public int mode = -1;
        public boolean explicit;
        public MutableOptionBag options = MutableOptionBag.create();
        public final List<Object> surfaces = new ArrayList<>();
        public final List<Object> callbacks = new ArrayList<>();
        public final MutableTagBundle tags = new MutableTagBundle();

        public void addCallbacks(List<?> list) {
            for (Object callback : list) {
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback);
                }
            }
        }

        public void addCallback(Object callback) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        /** Sets every option of config, replacing the same keys. */
        public void addOptions(OptionBag config) {
            options.options.putAll(config.options);
        }

        public ProcessorConfig build() {
            MutableTagBundle tagCopy = new MutableTagBundle();
            tagCopy.mTagMap.putAll(tags.mTagMap);
            return new ProcessorConfig(mode, new OptionsSnapshot(options), new ArrayList<>(surfaces), new ArrayList<>(callbacks), tagCopy, explicit);
        }
    }
}
