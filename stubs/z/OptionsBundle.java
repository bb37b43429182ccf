// Stand-in for CameraX internal (MutableOptionsBundle): configuration values by option.
package z;

import java.util.LinkedHashMap;
import java.util.Map;

public class OptionsBundle {
    public final Map<ConfigOption, Object> options = new LinkedHashMap<>();

    public void insertOption(ConfigOption option, Object value) {
        options.put(option, value);
    }
}
