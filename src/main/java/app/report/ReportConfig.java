/*
 * Constructing a ReportConfig wires up reporting. It installs a no-op DataSender as
 * SettingsManager's listener and registers PreferenceReportHandler under "PreferenceReport", which
 * FeatureReportTask needs before it can send anything. It also opens a PrefsStore named
 * "dr_config".
 */
package app.report;

import app.log.PrefsStore;
import app.log.TagLogger;

import feature.DataSender;
import settings.SettingsManager;

/**
 * Config for DR
 */
public final class ReportConfig {
    public static final TagLogger log = new TagLogger("DRController");
    public static ReportConfig instance;
    public final PrefsStore config;

    public long lastReportTime;
    public static final DataSender listener = new DataSender() {};

    public ReportConfig() {
        SettingsManager.getInstance().listener = listener;
        // Register the handler that reports shared preference values
        SettingsManager.getInstance().cache.put("PreferenceReport", new PreferenceReportHandler());
        config = new PrefsStore("dr_config");
    }

}
