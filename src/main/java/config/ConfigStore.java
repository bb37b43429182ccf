package config;

/** A store of configuration values handed to a component (see ServiceBundle). */
public interface ConfigStore {
}
