/*
 * Resolves a config key in two stages, the active snapshot first and then the defaults, and tags
 * the result with its source so callers can tell a remote value from a fallback; a key found in
 * neither is logged and yields an empty string.
 */
package frc.store;

import android.util.Log;

import org.json.JSONObject;

/** Reads a parameter from the active values, then from the defaults. */
public final class ParameterHandler {
    public static final int SOURCE_STATIC = 0;
    public static final int SOURCE_DEFAULT = 1;
    public static final int SOURCE_REMOTE = 2;

    public final ConfigCache activeCache;
    public final ConfigCache defaultCache;

    public ParameterHandler(ConfigCache activeCache, ConfigCache defaultCache) {
        this.activeCache = activeCache;
        this.defaultCache = defaultCache;
    }

    /** A value and where it came from: 2 remote, 1 default, 0 none. */
    public static final class Value {
        public final String value;
        public final int source;

        public Value(String value, int source) {
            this.value = value;
            this.source = source;
        }

        /**
         * A value with source 0 always reads as empty text, whatever string it was built with.
         */
        public String asString() {
            return this.source == SOURCE_STATIC ? "" : this.value;
        }
    }

    /**
     * Active wins over default: if "x" is in both, the active text comes back with source 2, and
     * only active hits reach notifyRead.
     */
    public Value getValue(String key) {
        String active = read(this.activeCache, key);
        if (active != null) {
            notifyRead(this.activeCache.getSnapshot(), key);
            return new Value(active, SOURCE_REMOTE);
        }
        String fallback = read(this.defaultCache, key);
        if (fallback != null) {
            return new Value(fallback, SOURCE_DEFAULT);
        }
        logMissing(key, "FirebaseRemoteConfigValue");
        return new Value("", SOURCE_STATIC);
    }

    /**
     * A null cache, a cache with no snapshot yet, or a missing key all give null, which getValue
     * treats as absent.
     */
    private static String read(ConfigCache cache, String key) {
        ConfigSnapshot snapshot = cache == null ? null : cache.getSnapshot();
        if (snapshot == null) {
            return null;
        }
        JSONObject values = snapshot.values;
        return values.has(key) ? values.optString(key, null) : null;
    }

    /** Called when an active value is read; nothing listens for reads here. */
    public void notifyRead(ConfigSnapshot snapshot, String key) {
    }

    public static void logMissing(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
