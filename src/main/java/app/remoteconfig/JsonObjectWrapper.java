/*
 * Typed reads over a JSONObject from remote config. Every getter goes through value(), which uses
 * the reader's resolveValue when a reader is set and reads the key directly otherwise. Getters
 * accept both native JSON types and their string forms, and return the caller's default when a
 * value is missing or unparsable. Nested objects and arrays are wrapped with the same reader, so
 * resolution and placeholder expansion carry on at every depth.
 */
package app.remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

import app.log.TagLogger;

/**
 * A JSON object from remote config. Reads go through the value reader when there is one, so a
 * key may have condition variants and language/region postfixes ("Title_de", "Title").
 */
public final class JsonObjectWrapper {
    public static final TagLogger logger = new TagLogger("JsonObjectWrapper");

    public final RemoteConfigValueReader reader;
    public final JSONObject json;

    public JsonObjectWrapper(RemoteConfigValueReader reader, JSONObject json) {
        this.reader = reader;
        this.json = json;
    }

    private Object value(String key) {
        if (this.json == null) {
            return null;
        }
        Object value = this.reader != null ? this.reader.resolveValue(key, this.json) : this.json.opt(key);
        // An explicit JSON null is treated like a missing key, so every getter falls back to its
        // default.
        return value == JSONObject.NULL ? null : value;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = value(key);
        // Any value type is turned into text: the number 5 gives "5" and the boolean true gives
        // "true".
        String text = value == null ? null : String.valueOf(value);
        if (text == null) {
            return defaultValue;
        }
        // Placeholders are expanded only when there is a reader. Because text is non-null here,
        // getString never returns the default at this point.
        return this.reader != null ? this.reader.storage.getString(text, defaultValue) : text;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = value(key);
        // Only a real Boolean or the strings "true"/"false" (any case, surrounding spaces ignored)
        // count; "1" or "yes" give the default.
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.equalsIgnoreCase("true")) {
                return true;
            }
            if (text.equalsIgnoreCase("false")) {
                return false;
            }
        }
        return defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        Object value = value(key);
        if (value instanceof Number) {
            // A numeric value is truncated, so 2.9 gives 2.
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                // A string must be a whole number; "2.5" gives the default.
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public long getLong(long defaultValue, String key) {
        return getLong(key, defaultValue);
    }

    public double getDouble(String key, double defaultValue) {
        Object value = value(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public JsonObjectWrapper getJsonObject(String key) {
        Object value = value(key);
        if (value instanceof JSONObject) {
            // The nested wrapper keeps this reader, so its reads resolve and expand in the same
            // way.
            return new JsonObjectWrapper(this.reader, (JSONObject) value);
        }
        if (value instanceof String) {
            try {
                // A string holding JSON text is parsed into an object; text that is not valid JSON
                // is logged and yields null.
                return new JsonObjectWrapper(this.reader, new JSONObject((String) value));
            } catch (org.json.JSONException e) {
                logger.error(null, e);
            }
        }
        return null;
    }

    public JsonArrayWrapper getJsonArray(String key) {
        Object value = value(key);
        if (value instanceof JSONArray) {
            return new JsonArrayWrapper((JSONArray) value, this.reader);
        }
        if (value instanceof String) {
            try {
                return new JsonArrayWrapper(new JSONArray((String) value), this.reader);
            } catch (org.json.JSONException e) {
                logger.error(null, e);
            }
        }
        return null;
    }

    public JsonArrayWrapper getArray(String key) {
        return getJsonArray(key);
    }

    public String[] getStringArray(String key, String[] defaultValue) {
        JsonArrayWrapper array = getJsonArray(key);
        // A missing, unparsable or empty array gives the caller's default. Each item is read
        // through JsonArrayWrapper.getString, so its placeholders are expanded.
        if (array == null || array.length() == 0) {
            return defaultValue;
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.getString(i);
        }
        return result;
    }

    @Override
    public String toString() {
        return String.valueOf(this.json);
    }
}
