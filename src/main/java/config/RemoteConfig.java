package config;

import app.remoteconfig.JsonObjectWrapper;
import app.remoteconfig.RemoteConfigManager2;

/**
 * The remote settings of the daily feature report (remote-config key com_DailyReport):
 * DelayTimeSinceFreshInstall, Interval, FeatureIds and PreferenceReportParameter.
 */
public final class RemoteConfig {
    public static final String KEY = "com_DailyReport";

    private RemoteConfig() {
    }

    /** The settings object, or null when remote config has none (or is not ready). */
    public static JsonObjectWrapper getInstance() {
        RemoteConfigManager2 manager = RemoteConfigManager2.getInstance();
        return manager.getJsonObject(manager.createKey(KEY));
    }
}
