package encoding;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A field of an encoded object: its name and its properties keyed by property type. */
public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(properties));
    }

    public <T> T getProperty(Class<T> type) {
        return type.cast(this.properties.get(type));
    }

    @Override
    public String toString() {
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
