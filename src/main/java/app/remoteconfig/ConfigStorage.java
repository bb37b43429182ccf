/*
 * Expands "${Name}" placeholders in raw remote-config strings and parses the result into strings,
 * string arrays, longs and booleans. Each placeholder is looked up first in the volatile
 * placeholders map, then in defaultValues. Every typed reader goes through replacePlaceholders,
 * either directly or via resolve or getString, and falls back to the caller's default when the raw
 * value is absent or cannot be parsed.
 */
package app.remoteconfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Turns raw config strings into values, replacing "${Name}" placeholders with the remote
 * com_Placeholders map, else with the default values.
 */
public final class ConfigStorage {
    public static final app.log.TagLogger logger = new app.log.TagLogger("ConfigStorage");
    public final Map<String, String> defaultValues;
    public volatile Map placeholders = new HashMap<>();
    public volatile String keyPrefix = "";

    public ConfigStorage(Map<String, String> defaultValues) {
        // A null map becomes an empty one, so lookups in replacePlaceholders need no null check.
        this.defaultValues = defaultValues == null ? new HashMap<>() : defaultValues;
    }

    public final String replacePlaceholders(String raw) {
        // Strings without "${" are returned unchanged without building a copy.
        if (raw == null || raw.indexOf("${") < 0) {
            return raw;
        }
        StringBuilder out = new StringBuilder();
        int index = 0;
        while (index < raw.length()) {
            int start = raw.indexOf("${", index);
            // The closing brace is searched only after "${". An unclosed "${" copies the rest of
            // the string literally, so "a${x" stays "a${x".
            int end = start < 0 ? -1 : raw.indexOf('}', start + 2);
            if (start < 0 || end < 0) {
                out.append(raw, index, raw.length());
                break;
            }
            out.append(raw, index, start);
            String name = raw.substring(start + 2, end);
            // A remote placeholder wins over a default value. A name found in neither keeps its
            // literal text: with user mapped to "Ann", "Hi ${user}!" becomes "Hi Ann!", and with
            // no entry it stays as it was.
            Object value = this.placeholders == null ? null : this.placeholders.get(name);
            if (value == null) {
                value = this.defaultValues.get(name);
            }
            out.append(value != null ? value.toString() : raw.substring(start, end + 1));
            // Scanning resumes after the closing brace, so a substituted value that itself
            // contains "${...}" is not expanded again.
            index = end + 1;
        }
        return out.toString();
    }

    public final String getString(String raw, String defaultValue) {
        return raw == null ? defaultValue : replacePlaceholders(raw);
    }

    /** The array's items as strings; null or empty arrays give the default. */
    public final String[] getStringArray(JSONArray array, String[] defaultValue) {
        if (array == null || array.length() == 0) {
            return defaultValue;
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = replacePlaceholders(array.optString(i, null));
        }
        return result;
    }

    /** Whether a raw value counts as absent (null, empty or blank). */
    public final boolean isEmptyValue(String raw) {
        return raw == null || raw.trim().isEmpty();
    }

    public final String resolve(String raw) {
        return replacePlaceholders(raw);
    }

    public final String parseString(String raw, String defaultValue) {
        return getString(raw, defaultValue);
    }

    public final long parseLong(long defaultValue, String raw) {
        // Null or blank text returns the default without attempting a parse.
        if (isEmptyValue(raw)) {
            return defaultValue;
        }
        try {
            // The raw text is trimmed before expansion but the expanded text is not, so a
            // placeholder value like " 5" fails the parse and gives the default.
            return Long.parseLong(resolve(raw.trim()));
        } catch (NumberFormatException e) {
            // A parse failure such as "12abc" is logged, and the default is returned.
            logger.error(null, e);
            return defaultValue;
        }
    }

    public final boolean parseBoolean(String raw, boolean defaultValue) {
        if (isEmptyValue(raw)) {
            return defaultValue;
        }
        String value = resolve(raw.trim());
        // Only "true"/"false" in any case and "1"/"0" are understood; any other text, such as
        // "yes", returns the default rather than false.
        if (value.equalsIgnoreCase("true") || value.equals("1")) {
            return true;
        }
        if (value.equalsIgnoreCase("false") || value.equals("0")) {
            return false;
        }
        return defaultValue;
    }
}
