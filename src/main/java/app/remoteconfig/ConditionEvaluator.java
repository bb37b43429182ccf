package app.remoteconfig;

import config.ConfigReader;

/**
 * Picks the config key name to read: the first candidate of a ConfigKey that the source holds.
 * In debuggable builds a "test_" candidate is tried before each regular one.
 */
public final class ConditionEvaluator {
    public final ConditionCallback callback;

    public ConditionEvaluator(ConditionCallback callback) {
        this.callback = callback;
    }

    /** Where the values come from: Firebase Remote Config. */
    public String getFetcherType() {
        return "FRC";
    }

    /** The version of the activated values (their refresh time), or null before any refresh. */
    public String getVersionId() {
        long refreshTime = FrcManager.lastRefreshTime;
        return refreshTime > 0L ? String.valueOf(refreshTime) : null;
    }

    /**
     * Asks about a key or a condition. Implement at least one of the two methods: each falls
     * back to the other.
     */
    public interface ConditionCallback extends ConfigReader.KeyLookup {
        @Override
        default boolean hasKey(String key) {
            return isSatisfied(key);
        }

        default boolean isSatisfied(String condition) {
            return hasKey(condition);
        }
    }

    /**
     * Returns the first candidate name of the key that the lookup holds, or null. With exactOnly
     * only the plain name is tried.
     */
    public static String evaluate(ConfigKey key, ConfigReader.KeyLookup lookup, boolean exactOnly, boolean debuggable) {
        if (key == null || lookup == null) {
            return null;
        }
        java.util.List<String> names = exactOnly ? java.util.Collections.singletonList(key.getName()) : key.candidates();
        for (String name : names) {
            if (debuggable && lookup.hasKey("test_" + name)) {
                return "test_" + name;
            }
            if (lookup.hasKey(name)) {
                return name;
            }
        }
        return null;
    }
}
