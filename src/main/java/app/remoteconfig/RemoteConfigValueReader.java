/*
 * Looks up one key inside a given JSONObject instead of the remote store. When
 * com_ConditionEnabled is on, a ConfigResolver backed by that object is tried first. Otherwise, or
 * if it finds nothing, ConditionEvaluator matches a plain key or a language and region placeholder
 * key against the object. resolveString turns the result into text or falls back to a default.
 */
package app.remoteconfig;

import android.text.TextUtils;

import org.json.JSONObject;

import app.callbacks.CallbackAdapter;
import app.device.DateFormatter;
import app.log.AppHolder;
import app.log.TagLogger;
import app.util.LocaleUtils;
import convert.ValueConverter;

public final class RemoteConfigValueReader {
    public final ConfigSettings settings;

    public final ConfigStorage storage;

    /**
     * Captured once in lowercase at construction; later locale changes are not seen.
     */
    public final String language;

    /**
     * Its own resolver, separate from the manager's. Its source is replaced on each lookup, and
     * loadPlaceholders sets its placeholders.
     */
    public final ConfigResolver resolver;

    public RemoteConfigValueReader(ConfigStorage storage, ConfigSettings settings) {
        String tag = TagLogger.tagValue;
        this.settings = settings;
        this.storage = storage;
        this.language = LocaleUtils.getLocale().getLanguage().toLowerCase();
        this.resolver = new ConfigResolver(settings);
    }

    /**
     * Returns null for a null json or when no key matches.
     */
    public final Object resolveValue(String key, JSONObject json) {
        String[] keys = {key};
        Object value = null;
        if (json != null) {
            ConfigResolver resolver = this.resolver;
            if (RemoteConfigManager2.getInstance().getBoolean("com_ConditionEnabled")) {
                resolver.source = new JsonConfigSource(json);
                String resolvedKey = resolver.resolveKey(new ConfigKey(keys));
                if (!TextUtils.isEmpty(resolvedKey)) {
                    value = resolver.resolve(resolvedKey, new ValueConverter(8));
                } else {
                    value = null;
                }
            } else {
                value = null;
            }
            if (value == null) {
                ConfigKey configKey;
                // The postfix is skipped only when it is disabled globally and the object does not
                // opt back in. Example: disabled globally, but the object has
                // LanguageRegionPostfixEnabled true, so the placeholder key is still used.
                if (RemoteConfigManager2.getInstance().getBoolean("com_LanguageRegionPostfixDisabled") && !json.optBoolean("LanguageRegionPostfixEnabled")) {
                    configKey = new ConfigKey(null, keys);
                } else {
                    String region = this.settings.region;
                    configKey = new PlaceholderKey(null, keys, this.language, region);
                }

                String matchedKey = ConditionEvaluator.evaluate(configKey, new CallbackAdapter(json, 8), false, DateFormatter.isDebuggable(AppHolder.application));
                if (!TextUtils.isEmpty(matchedKey)) {
                    // opt returns null when the matched key is absent, which leaves the result
                    // null.
                    value = json.opt(matchedKey);
                }
            }
        }
        return value;
    }

    /**
     * Non-string values are converted with String.valueOf, so 42 becomes "42". A null value,
     * including from a null json, returns defaultValue.
     */
    public final String resolveString(JSONObject json, String key, String defaultValue) {
        Object value = this.resolveValue(key, json);
        String result = null;
        String text;
        if (value instanceof String) {
            text = (String) value;
        } else if (value != null) {
            text = String.valueOf(value);
        } else {
            text = null;
        }

        if (text != null) {
            result = text;
        } else {
            result = defaultValue;
        }
        return result;
    }
}
