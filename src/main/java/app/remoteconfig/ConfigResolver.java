package app.remoteconfig;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Conditional config values. A key may have a variant list under "KEY_Conditions": a JSON array
 * of {"condition": "...", "value": ...}; the first variant whose condition holds gives the value.
 * A condition is terms joined by "&&", each "field op value" with field region, partner,
 * channel_partner, user_random, install_days or version_code and op ==, !=, >, >=, <, <= or
 * "in" (comma-separated list). A condition that names an entry of the com_ConditionPlaceholders
 * map stands for that entry's condition.
 */
public final class ConfigResolver {
    public static final String CONDITIONS_POSTFIX = "_Conditions";

    public final ConfigSettings settings;
    public volatile JsonSource source;
    public volatile HashMap placeholders = new HashMap();
    public final ConditionMatcher matcher = new ConditionMatcher();

    public ConfigResolver(ConfigSettings settings) {
        this.settings = settings;
    }

    /** Where conditional variant lists are read from. */
    public interface JsonSource {
        boolean hasKey(String key);

        JSONArray optJsonArray(String key);
    }

    /** Converts a chosen variant value. */
    public interface ValueMapper {
        Object map(Object value);
    }

    /** The first candidate name of the key that has a variant list, or null. */
    public final String resolveKey(ConfigKey key) {
        JsonSource src = this.source;
        if (src == null || key == null) {
            return null;
        }
        for (String name : key.candidates()) {
            if (src.hasKey(name + CONDITIONS_POSTFIX)) {
                return name + CONDITIONS_POSTFIX;
            }
        }
        return null;
    }

    /** The value of the first variant whose condition holds, converted; null when none holds. */
    public final Object resolve(String resolvedKey, Object converter) {
        JsonSource src = this.source;
        JSONArray variants = src == null ? null : src.optJsonArray(resolvedKey);
        if (variants == null) {
            return null;
        }
        for (int i = 0; i < variants.length(); i++) {
            JSONObject variant = variants.optJSONObject(i);
            if (variant == null || !this.matcher.matches(variant.optString("condition", ""))) {
                continue;
            }
            Object value = variant.opt("value");
            if (converter instanceof ValueMapper) {
                return ((ValueMapper) converter).map(value);
            }
            return value == null || value == JSONObject.NULL ? null : String.valueOf(value);
        }
        return null;
    }

    /** Evaluates condition expressions against the settings. */
    public final class ConditionMatcher {
        public final boolean matches(String condition) {
            if (condition == null) {
                return false;
            }
            String expression = condition.trim();
            Object named = placeholders == null ? null : placeholders.get(expression);
            if (named != null && !named.toString().trim().equals(expression)) {
                return matches(named.toString());
            }
            if (expression.isEmpty()) {
                return true;
            }
            for (String term : expression.split("&&")) {
                if (!matchesTerm(term.trim())) {
                    return false;
                }
            }
            return true;
        }

        private boolean matchesTerm(String term) {
            String[] ops = {">=", "<=", "!=", "==", ">", "<", " in "};
            for (String op : ops) {
                int at = term.indexOf(op);
                if (at <= 0) {
                    continue;
                }
                String field = term.substring(0, at).trim();
                String expected = term.substring(at + op.length()).trim();
                String actual = fieldValue(field);
                if (actual == null) {
                    return false;
                }
                switch (op) {
                    case " in ":
                        for (String item : expected.split(",")) {
                            if (item.trim().equalsIgnoreCase(actual)) {
                                return true;
                            }
                        }
                        return false;
                    case "==":
                        return actual.equalsIgnoreCase(expected);
                    case "!=":
                        return !actual.equalsIgnoreCase(expected);
                    default:
                        try {
                            long a = Long.parseLong(actual);
                            long b = Long.parseLong(expected);
                            return op.equals(">=") ? a >= b : op.equals("<=") ? a <= b : op.equals(">") ? a > b : a < b;
                        } catch (NumberFormatException e) {
                            return false;
                        }
                }
            }
            return false;
        }

        private String fieldValue(String field) {
            ConfigSettings s = settings;
            if (s == null) {
                return null;
            }
            switch (field.toLowerCase(Locale.ROOT)) {
                case "region":
                    return s.region;
                case "partner":
                    return s.partnerName;
                case "channel_partner":
                    return s.channelPartnerName;
                case "user_random":
                    return String.valueOf(s.userRandomNumber);
                case "install_days":
                    return s.installTime <= 0 ? null : String.valueOf((System.currentTimeMillis() - s.installTime) / 86400000L);
                case "version_code":
                    return String.valueOf(s.freshInstallVersionCode);
                default:
                    return null;
            }
        }
    }
}
