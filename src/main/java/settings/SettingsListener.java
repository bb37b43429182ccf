package settings;

/** Listener that a SettingsManager can hold; SettingsManager calls nothing on it. */
public interface SettingsListener {
}
