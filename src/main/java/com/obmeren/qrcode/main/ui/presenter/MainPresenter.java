/*
 * Runs the main screen's start-up work when its view attaches. It asks the remote config manager
 * to refresh if it is ready, may start a feature report on a new thread, and starts a Refresher
 * whose controller runs until detach stops it. The report is sent only when two time gates pass:
 * one against ReportConfig.lastReportTime and one against the stored last_report_time.
 */
package com.obmeren.qrcode.main.ui.presenter;

import android.content.Context;

import app.callback.RefreshCallback;
import app.remoteconfig.JsonObjectWrapper;
import app.remoteconfig.RemoteConfigBase;
import app.remoteconfig.RemoteConfigManager2;
import app.contract.MainView;
import app.log.PrefsStore;
import app.log.TagLogger;
import app.mvp.BasePresenter;
import app.refresh.Refresher;
import config.RemoteConfig;
import app.report.FeatureReportTask;
import app.report.ReportConfig;

import mvp.SceneProvider;

public class MainPresenter extends BasePresenter {

    /**
     * This stays null until the first attach, which is why onViewDetached checks it before
     * stopping.
     */
    public Refresher refresher;

    @Override
    public final void onViewDetached() {
        Refresher refresher = this.refresher;
        if (refresher != null) {
            refresher.controller.stop();
        }
    }

    @Override
    public final void onViewAttached(SceneProvider scene) {
        MainView view = (MainView) scene;
        RemoteConfigBase remoteConfigManager = RemoteConfigManager2.getInstance();
        if (!remoteConfigManager.ready) {
            RemoteConfigBase.logger.error("Not ready. Skip refreshFromServer", null);
        } else {
            remoteConfigManager.frcClient.u();
        }
        // Lazily creates the shared ReportConfig, checking the field a second time under the class
        // lock.
        if (ReportConfig.instance == null) {
            synchronized (ReportConfig.class) {
                if (ReportConfig.instance == null) {
                    ReportConfig.instance = new ReportConfig();
                }
            }
        }
        ReportConfig reportConfig = ReportConfig.instance;
        Context context = view.getContext();
        reportConfig.getClass();
        // Reporting is skipped shortly after install and within the report interval
        long currentTimeMillis = System.currentTimeMillis();
        JsonObjectWrapper drConfig = RemoteConfig.getInstance();
        // Both limits default to 86400000 ms, one day, when RemoteConfig gives no wrapper.
        long skipTime = drConfig == null ? 86400000L : drConfig.getLong(86400000L, "DelayTimeSinceFreshInstall");
        long j = reportConfig.lastReportTime;
        TagLogger tagLogger = ReportConfig.log;
        // A clock earlier than the stored time also passes. With the default limit, a
        // lastReportTime 10 hours ago gives 36000000 < 86400000, so the report is skipped.
        if (currentTimeMillis <= j || currentTimeMillis - j >= skipTime) {
            JsonObjectWrapper intervalConfig = RemoteConfig.getInstance();
            long interval = intervalConfig != null ? intervalConfig.getLong(86400000L, "Interval") : 86400000L;
            PrefsStore prefsStore = reportConfig.config;
            long lastReport = prefsStore.getLong(0L, context, "last_report_time");
            if (currentTimeMillis <= lastReport || currentTimeMillis - lastReport >= interval) {
                // The time is stored before the report thread starts, so even a report that fails
                // waits a full interval before the next one.
                prefsStore.putLong(currentTimeMillis, context, "last_report_time");
                new Thread(new FeatureReportTask(context)).start();
            } else {
                tagLogger.debug("Within drInterval, no need to do DR");
            }
        } else {
            tagLogger.debug("Within skipTimeSinceInstall, no need to do DR");
        }
        // A new Refresher is built on every attach; detach stops the controller of the current
        // one.
        this.refresher = new Refresher(view.getContext(), new RefreshCallback(this));
        this.refresher.controller.start();
    }
}
