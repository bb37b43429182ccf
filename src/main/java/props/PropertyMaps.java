package props;

import java.util.Map;

import config.EncodingConfig;

/** Finishes the property map of an encoded field (the same step as EncodingConfig.build). */
public final class PropertyMaps {
    private PropertyMaps() {
    }

    /** The finished, read-only copy of a field's property map. */
    public static Map<Class<?>, Object> build(Object properties) {
        return EncodingConfig.build(properties);
    }
}
