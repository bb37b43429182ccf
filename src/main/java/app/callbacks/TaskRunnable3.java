/*
 * Runs one of several jobs chosen by the kind code set at construction, casting the shared target
 * to the type that job expects; any kind outside 0 to 7 ends in the bookmark reset. The jobs
 * include closing a surface, running the view tracker under the crash reporter's guard, exiting an
 * activity, starting the camera, opening notification settings and updating tabs through presenter
 * handlers.
 */
package app.callbacks;

import android.app.Activity;

import analytics.tracker.AnalyticsManager;
import contract.TabView;
import crash.CrashReporter;
import app.log.TagLogger;
import permission.PermissionHelper;
import permission.PermissionUtil;
import app.callback.MainFragment;
import app.tabs.ManageTabIndexUpdater;
import tracking.ViewTracker;

import com.obmeren.qrcode.main.ui.activity.FindByPicActivity;
import com.aldaren.ui.presenter.WebBrowserManageTabPresenter;
import com.aldaren.ui.presenter.WebBrowserTabPresenter;

public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((RefCountedSurface) obj).safeClose();
                return;
            case 1:
                ((com.applovin.exoplayer2.ui.d_2) obj).a();
                return;
            case 2:
                com.applovin.impl.adview.a_2.s((com.applovin.impl.adview.a_2) obj);
                return;
            case 3:
                ViewTracker tracker = (ViewTracker) obj;
                ViewTracker.Companion companion = ViewTracker.Companion;
                // Skipped entirely when the crash reporter has disabled the tracker class; any
                // throwable from process is reported rather than rethrown.
                if (!CrashReporter.isDisabled(ViewTracker.class)) {
                    try {
                        tracker.process();
                        return;
                    } catch (Throwable th) {
                        CrashReporter.handle(ViewTracker.class, th);
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                FindByPicActivity findByPicActivity = (FindByPicActivity) obj;
                TagLogger logger = FindByPicActivity.LOG;
                // Once the activity is finishing, the exit handler is not called.
                if (!findByPicActivity.isFinishing()) {
                    findByPicActivity.onExitClicked();
                    return;
                }
                return;
            case 5:
                MainFragment homeScanFragment = (MainFragment) obj;
                // Starts the camera on the fragment's current surface holder.
                homeScanFragment.initCamera(homeScanFragment.surfaceHolder);
                return;
            case 6:
                Activity activity = (Activity) obj;
                TagLogger tagLogger = PermissionUtil.LOGGER;
                // A failure to open the settings screen is recorded as an analytics event and
                // logged, and is not rethrown.
                try {
                    PermissionHelper.openNotificationAccessSettings(activity);
                    return;
                } catch (Exception e11) {
                    AnalyticsManager.getInstance().sendEvent("jump_to_notification_permission_failed", null);
                    PermissionHelper.LOGGER.error("Jump to bind notification permission activity failed", e11);
                    return;
                }
            case 7:
                WebBrowserManageTabPresenter webBrowserManageTabPresenter = (WebBrowserManageTabPresenter) obj;
                // The tab count is read on the thread running this job. The two posts then run on
                // the handler in the order they were posted, with the index update first.
                int h11 = webBrowserManageTabPresenter.database.getTabCount(true);
                webBrowserManageTabPresenter.handler.post(new ManageTabIndexUpdater(webBrowserManageTabPresenter, h11));
                webBrowserManageTabPresenter.handler.post(new androidx.appcompat.widget.h1_2(webBrowserManageTabPresenter, 6));
                return;
            default:
                WebBrowserTabPresenter webBrowserTabPresenter = (WebBrowserTabPresenter) obj;
                TagLogger tagLogger2 = WebBrowserTabPresenter.logger;
                TabView tabView = (TabView) webBrowserTabPresenter.view;
                // With no view attached, the bookmark state is left alone.
                if (tabView != null) {
                    tabView.setBookmarked(false);
                    return;
                }
                return;
        }
    }
}
