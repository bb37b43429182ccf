// Stand-in for CameraX internal OptionsBundle: a copy of a Config's options at one time.
package cameraimpl;

import core.OptionBag;

public class OptionsSnapshot extends OptionBag {
    public OptionsSnapshot(OptionBag config) {
        options.putAll(config.options);
    }
}
