package convert;

import org.json.JSONObject;

import app.remoteconfig.ConfigResolver;

/** Converts a conditional config value: JSON null becomes null, anything else is kept. */
public final class ValueConverter implements ConfigResolver.ValueMapper {
    public final int kind;

    public ValueConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object map(Object value) {
        return value == null || value == JSONObject.NULL ? null : value;
    }
}
