// Stand-in for CameraX internal Config.Option: the key of one option, equal by id, with the object it
// stands for (a CaptureRequest.Key for capture request options).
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

    @Override
    public boolean equals(Object other) {
        return other instanceof ConfigOption && id.equals(((ConfigOption) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
