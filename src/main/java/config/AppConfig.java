package config;

import app.log.PrefsStore;

/** The app's own running values kept in preferences (prefs app_config), such as the ad revenue sums. */
public final class AppConfig {
    public static final PrefsStore INSTANCE = new PrefsStore("app_config");

    private AppConfig() {
    }
}
