// Stand-in for CameraX internal Config (same as core.OptionBag), with its Option type.
package cameraimpl;

import core.OptionBag;

public class OptionConfig extends OptionBag {
    /** An option key; getKey() is the object it stands for. */
    public interface ConfigOption {
        Object getKey();
    }
}
