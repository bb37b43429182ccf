/*
 * On main creation, ensures the shared ReportConfig exists and sets its lastReportTime to the
 * first launch time read through SharedPreferenceUtils.
 */
package appinit;

import app.log.TagLogger;
import prefs.SharedPreferenceUtils;
import app.report.ReportConfig;

import com.obmeren.qrcode.application.MainApplication;

/**
 * The class that initializes the module that needs to be initialized in the Application.
 */
public final class MainInitializer extends AppLifecycleAdapter {

    static {
        TagLogger.forClass(MainInitializer.class);
    }

    @Override
    public void onMainCreate(MainApplication application) {
        // The outer test skips the lock once an instance exists; the inner one stops two threads
        // that both passed it from creating two instances.
        if (ReportConfig.instance == null) {
            synchronized (ReportConfig.class) {
                if (ReportConfig.instance == null) {
                    ReportConfig.instance = new ReportConfig();
                }
            }
        }
        ReportConfig.instance.lastReportTime = SharedPreferenceUtils.getFirstLaunchTime(application);
    }
}
