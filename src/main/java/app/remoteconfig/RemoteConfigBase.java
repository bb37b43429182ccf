/*
 * Read layer over an FrcClient. Every getter returns its default, null or false until ready is
 * set. getRawValue first asks the ConfigResolver and, if that yields nothing, asks the
 * ConditionEvaluator for a matching key that it then reads from the client. JSON objects and
 * arrays are parsed from that raw text, with a URL-decoded retry when parsing fails. Each parsed
 * result is memoized under the key's string form. The caches and placeholder maps are filled and
 * cleared by RemoteConfigInitializer, which must wire every collaborator before setting ready.
 */
package app.remoteconfig;

import android.text.TextUtils;

import convert.ValueConverter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.device.DateFormatter;
import app.log.AppHolder;
import app.log.TagLogger;

public class RemoteConfigBase extends ConfigReaderBase {
    public static final TagLogger logger = new TagLogger(TagLogger.decodeString(""));

    /**
     * Keyed by ConfigKey.toString(). Only successful parses are stored, and
     * RemoteConfigInitializer.refresh clears the cache so that new values get reparsed.
     */
    public final HashMap jsonObjectCache;

    public final HashMap jsonArrayCache;

    /**
     * Reads frcClient when called, not when constructed, so it works even though the client is
     * assigned after this constructor.
     */
    public final ConditionEvaluator.ConditionCallback conditionChecker;

    public volatile ConditionEvaluator fetcher;

    public volatile FrcClient frcClient;

    public ConfigSettings settings;

    public volatile ConfigStorage storage;

    public RemoteConfigValueReader valueReader;

    /**
     * Set by RemoteConfigInitializer.initialize only after all collaborators are assigned; every
     * getter checks it first.
     */
    public volatile boolean ready;

    public volatile ConfigResolver resolver;

    public RemoteConfigBase() {
        HashMap objectCache = new HashMap();
        this.jsonObjectCache = objectCache;
        HashMap arrayCache = new HashMap();
        this.jsonArrayCache = arrayCache;
        ConditionEvaluator.ConditionCallback checker = new ConditionEvaluator.ConditionCallback() {
            @Override
            public final boolean hasKey(String key) {
                return RemoteConfigBase.this.frcClient.c(key);
            }
        };
        this.conditionChecker = checker;
        this.ready = false;
    }

    /** Walks nested objects along {@code path} starting at {@code index}; the last segment is read as a string. */
    public static String getValueByPath(JsonObjectWrapper json, String[] path, int index) {
        // Paths shorter than two segments are rejected, so a single name never resolves here.
        // Example: path ["a","b","c"] with index 1 descends into "b" and then reads "c" as a
        // string.
        if (path.length < 2) {
            return null;
        } else if (index >= path.length) {
            return null;
        } else if (index == path.length - 1) {
            return json.getString(path[index], null);
        } else {
            JsonObjectWrapper child = json.getJsonObject(path[index]);
            if (child == null) {
                return null;
            } else {
                return getValueByPath(child, path, index + 1);
            }
        }
    }

    /**
     * An empty raw value returns null without touching the cache. A parse failure is not cached
     * either, so the same bad text is parsed again on each call.
     */
    @Override
    public final JsonObjectWrapper getJsonObject(ConfigKey key) {
        if (!this.ready) {
            logger.warn("getRawJSONObject. RemoteConfigController is not ready, return default", (Throwable) null);
            return null;
        }
        String raw = this.getRawValue(key);
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        String cacheKey = key.toString();
        if (this.jsonObjectCache.containsKey(cacheKey)) {
            return (JsonObjectWrapper) this.jsonObjectCache.get(cacheKey);
        }

        JSONObject json;
        try {
            json = new JSONObject(raw);
        } catch (JSONException parseError) {
            try {
                // Retries after URL-decoding as UTF-8, for values stored in encoded form. If the
                // retry also fails, the error logged is the first parse error.
                json = new JSONObject(URLDecoder.decode(raw, "UTF-8"));
            } catch (JSONException | UnsupportedEncodingException decodeError) {
                logger.error(null, parseError);
                return null;
            }
        }

        JsonObjectWrapper wrapper = new JsonObjectWrapper(this.valueReader, json);
        this.jsonObjectCache.put(cacheKey, wrapper);
        return wrapper;
    }

    /**
     * Reads the flag directly from the client's d, bypassing the resolver and the condition lookup
     * used by the other getters.
     */
    @Override
    public final boolean getBoolean(String key) {
        boolean value;
        if (!this.ready) {
            logger.warn("getPrimitiveBoolean. RemoteConfigController is not ready, return false. Key: ".concat(key), (Throwable) null);
            value = false;
        } else {
            value = this.frcClient.d(key);
        }
        return value;
    }

    /**
     * A missing or unparsable array yields defaultValue; otherwise ConfigStorage converts the
     * array, given the same default.
     */
    @Override
    public final String[] getStringArray(ConfigKey key, String[] defaultValue) {
        String[] result;
        if (!this.ready) {
            logger.warn("getStringArray. RemoteConfigController is not ready, return default. Key: " + key, (Throwable) null);
            result = defaultValue;
        } else {
            JsonArrayWrapper array = this.getJsonArray(key);
            if (array == null) {
                result = defaultValue;
            } else {
                result = this.storage.getStringArray(array.array, defaultValue);
            }
        }

        return result;
    }

    /**
     * Same flow as getJsonObject, but arrays have their own cache so that an object and an array
     * under one key do not collide.
     */
    public final JsonArrayWrapper getJsonArray(ConfigKey key) {
        if (!this.ready) {
            logger.warn("getJsonArray. RemoteConfigController is not ready, return default", (Throwable) null);
            return null;
        } else {
            String raw = this.getRawValue(key);
            if (TextUtils.isEmpty(raw)) {
                logger.warn("getJsonArray. json array str is null", (Throwable) null);
                return null;
            } else {
                String cacheKey = key.toString();
                if (this.jsonArrayCache.containsKey(cacheKey)) {
                    logger.debug("getJsonArray. get from cache");
                    return (JsonArrayWrapper) this.jsonArrayCache.get(cacheKey);
                } else {
                    JSONArray array;
                    try {
                        array = new JSONArray(raw);
                    } catch (JSONException parseError) {
                        try {
                            array = new JSONArray(URLDecoder.decode(raw, "UTF-8"));
                        } catch (JSONException | UnsupportedEncodingException decodeError) {
                            logger.error(null, parseError);
                            return null;
                        }
                    }

                    JsonArrayWrapper wrapper = new JsonArrayWrapper(array, this.valueReader);
                    this.jsonArrayCache.put(cacheKey, wrapper);
                    return wrapper;
                }
            }
        }
    }

    /**
     * Requires resolver, fetcher and frcClient to be set. The resolver's answer wins; the
     * condition evaluator is consulted only when it is empty, and null is returned when neither
     * finds a key.
     */
    public final String getRawValue(ConfigKey key) {
        String resolvedKey = this.resolver.resolveKey(key);
        String value;
        if (!TextUtils.isEmpty(resolvedKey)) {
            value = (String) this.resolver.resolve(resolvedKey, new ValueConverter(8));
        } else {
            value = null;
        }

        if (TextUtils.isEmpty(value)) {
            ConditionEvaluator evaluator = this.fetcher;
            boolean debuggable = DateFormatter.isDebuggable(AppHolder.application);
            // The debuggable flag comes from the running application, so debug builds may match
            // different keys than release builds.
            String matchedKey = ConditionEvaluator.evaluate(key, evaluator.callback, false, debuggable);
            if (TextUtils.isEmpty(matchedKey)) {
                return null;
            }
            value = this.frcClient.o(matchedKey);
        }

        return value;
    }

    /**
     * An empty raw value returns defaultValue directly; otherwise ConfigStorage.getString receives
     * the raw text and the default.
     */
    public final String getString(ConfigKey key, String defaultValue) {
        String result;
        if (!this.ready) {
            logger.warn("getString. RemoteConfigController is not ready, return default. Key: " + key + ", defaultValue:" + defaultValue, (Throwable) null);
            result = defaultValue;
        } else {
            String raw = this.getRawValue(key);
            if (TextUtils.isEmpty(raw)) {
                result = defaultValue;
            } else {
                result = this.storage.getString(raw, defaultValue);
            }
        }

        return result;
    }

    /**
     * Must run after frcClient, resolver, storage and valueReader exist. The condition placeholder
     * map is shared by both resolvers, while storage gets its own map.
     */
    public final void loadPlaceholders() {
        HashMap conditionPlaceholders = this.frcClient.l("com_ConditionPlaceholders");
        this.resolver.placeholders = conditionPlaceholders;
        this.storage.placeholders = this.frcClient.l("com_Placeholders");
        this.valueReader.resolver.placeholders = conditionPlaceholders;
    }
}
