package app.remoteconfig;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A remote-config key: its parts are joined with "_" (group "ads" and name "UnitIds" give
 * "ads_UnitIds"). An optional prefix goes in front the same way.
 */
public class ConfigKey {
    public final String prefix;
    public final String[] keys;

    public ConfigKey() {
        this(null, new String[0]);
    }

    public ConfigKey(String... keys) {
        this(null, keys);
    }

    public ConfigKey(String prefix, String[] keys) {
        this.prefix = prefix;
        this.keys = keys == null ? new String[0] : keys;
    }

    /** The full key name. */
    public String getName() {
        ArrayList<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(this.prefix)) {
            parts.add(this.prefix);
        }
        for (String key : this.keys) {
            if (!TextUtils.isEmpty(key)) {
                parts.add(key);
            }
        }
        return TextUtils.join("_", parts);
    }

    /** The names to try, most specific first. A plain key has only its own name. */
    public List<String> candidates() {
        ArrayList<String> names = new ArrayList<>();
        names.add(getName());
        return names;
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ConfigKey)) {
            return false;
        }
        return candidates().equals(((ConfigKey) other).candidates());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(candidates().toArray());
    }
}
