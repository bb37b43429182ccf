package props;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Finishes the property map of an encoded field. */
public final class PropertyMaps {
    private PropertyMaps() {
    }

    /** The finished, read-only copy of a field's property map. */
    public static Map<Class<?>, Object> build(Object properties) {
        if (properties instanceof Map) {
            return Collections.unmodifiableMap(new HashMap<>((Map<Class<?>, Object>) properties));
        }
        return Collections.emptyMap();
    }
}
