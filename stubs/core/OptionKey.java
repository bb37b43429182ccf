// Stand-in for CameraX internal Config.Option (same as z.ConfigOption): the key of one option, with the
// object it stands for (a CaptureRequest.Key for capture request options).
package core;

import cameraimpl.OptionConfig;
import z.ConfigOption;

public class OptionKey extends ConfigOption implements OptionConfig.ConfigOption {
    public final Object token;

    public OptionKey(String id) {
        this(id, null);
    }

    public OptionKey(String id, Object token) {
        super(id);
        this.token = token;
    }

    @Override
    public Object getKey() {
        return token;
    }
}
