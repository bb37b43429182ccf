// Stand-in for CameraX internal Config: option values by key (the read side of z.OptionsBundle).
package core;

import java.util.Collections;
import java.util.Set;

import z.ConfigOption;
import z.OptionsBundle;

/**
 * Reads options from the inherited map: retrieveOption throws on a missing key, while getOrDefault
 * gives the fallback.
 */
public class OptionBag extends OptionsBundle {
    public boolean containsOption(Object key) {
        return options.containsKey(key);
    }

    @SuppressWarnings("unchecked")
    public <V> V retrieveOption(Object key) {
        if (!options.containsKey(key)) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        return (V) options.get(key);
    }

    @SuppressWarnings("unchecked")
    public <V> V getOrDefault(Object key, V valueIfMissing) {
        return options.containsKey(key) ? (V) options.get(key) : valueIfMissing;
    }

    public Set<ConfigOption> listOptions() {
        return Collections.unmodifiableSet(options.keySet());
    }
}
