package config;

/** Reads config values by key. */
public interface ConfigReader {

    /** Tells whether a key is present in a config source. */
    interface KeyLookup {
        boolean hasKey(String key);
    }
}
