package config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Encoder set-up helpers: finishes a field's property map, and builds short messages. */
public final class EncodingConfig {
    private EncodingConfig() {
    }

    /** The finished, read-only copy of a field's property map. */
    public static Map<Class<?>, Object> build(Object properties) {
        if (properties instanceof Map) {
            return Collections.unmodifiableMap(new HashMap<>((Map<Class<?>, Object>) properties));
        }
        return Collections.emptyMap();
    }

    public static String concat(String text, Object value) {
        return text + value;
    }

    public static String describe(String text, Object value) {
        return text + value;
    }

    public static String format(String text, Object value) {
        return text + value;
    }
}
