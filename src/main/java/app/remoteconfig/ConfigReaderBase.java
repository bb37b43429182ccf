/*
 * Subclasses supply the raw lookups by ConfigKey, plus a boolean looked up by a single name. The
 * final helpers here turn name parts into a ConfigKey and parse typed values from getString. They
 * call getString with a null default, so a missing value can be told apart from a real one and
 * replaced by the caller's default.
 */
package app.remoteconfig;

/**
 * Typed remote-config reads by key name. Names are given as parts joined with "_" (see
 * ConfigKey). Every read gives the default while the config is not ready or the key is absent.
 */
public abstract class ConfigReaderBase {

    public abstract JsonObjectWrapper getJsonObject(ConfigKey key);

    public abstract boolean getBoolean(String key);

    public abstract String[] getStringArray(ConfigKey key, String[] defaultValue);

    public abstract String getString(ConfigKey key, String defaultValue);

    public abstract JsonArrayWrapper getJsonArray(ConfigKey key);

    /**
     * Joins the parts with "_" and adds no prefix; the four methods below are aliases that give
     * the same key.
     */
    public final ConfigKey createKey(String... parts) {
        return new ConfigKey(parts);
    }

    public final ConfigKey buildKey(String... parts) {
        return createKey(parts);
    }

    public final ConfigKey getKey(String... parts) {
        return createKey(parts);
    }

    public final ConfigKey getGroupKey(String... parts) {
        return createKey(parts);
    }

    public final ConfigKey getConfigKey(String... parts) {
        return createKey(parts);
    }

    /**
     * After trimming, accepts "true" or "false" in any case, and "1" or "0": " TRUE " gives true,
     * while "yes" or "2" falls back to defaultValue.
     */
    public final boolean getBoolean(String group, String key, boolean defaultValue) {
        String value = getString(createKey(group, key), null);
        if (value == null) {
            return defaultValue;
        }
        String text = value.trim();
        if (text.equalsIgnoreCase("true") || text.equals("1")) {
            return true;
        }
        if (text.equalsIgnoreCase("false") || text.equals("0")) {
            return false;
        }
        return defaultValue;
    }

    public final boolean getBooleanWithDefault(String group, String key, boolean defaultValue) {
        return getBoolean(group, key, defaultValue);
    }

    /**
     * The parts form the key, so getLong(5, "ads", "limit") reads "ads_limit". A value of "12 "
     * parses to 12, but "1.5" or a number past Long.MAX_VALUE gives 5.
     */
    public final long getLong(long defaultValue, String... parts) {
        String value = getString(createKey(parts), null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public final long getGroupLong(long defaultValue, String group, String key) {
        return getLong(defaultValue, group, key);
    }

    /**
     * A missing value and an unparsable one both give 0.0, so a stored 0 cannot be told from an
     * absent key.
     */
    public final double getDouble(String key) {
        String value = getString(createKey(key), null);
        if (value == null) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public final JsonObjectWrapper getJsonObject(String group, String key) {
        return getJsonObject(createKey(group, key));
    }

    public final JsonObjectWrapper getObject(String group, String key) {
        return getJsonObject(createKey(group, key));
    }

    public final String[] getStringArray(String key, String[] defaultValue) {
        return getStringArray(createKey(key), defaultValue);
    }
}
