/*
 * Runs one of six small jobs chosen by kind, each casting target to the type its case expects. The
 * jobs are: finishing a capture session; releasing a Surface; logging consent status; applying
 * pending download removals; opening a tab and posting a refresh; or calling a Consumer with null.
 * Unlike the other dispatch runnables, the constructor takes target before kind.
 */
package app.dispatch;

import android.view.Surface;

import ads.director.ActivityHolder;
import ads.director.AdDirector;
import analytics.tracker.AnalyticsManager;
import app.browser.manager.DownloadController;
import app.tabs.ManageTabRefresher;
import com.aldaren.ui.presenter.WebBrowserManageTabPresenter;
import consent.ActivityProvider;

import java.util.function.Consumer;

public final class UiActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public UiActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                SyncCaptureSessionImpl session = (SyncCaptureSessionImpl) target;
                // The session passes itself as the session that finished.
                session.onSessionFinished(session);
                return;

            case 1:
                Surface surface = (Surface) target;
                surface.release();
                return;

            case 2:
                ActivityProvider provider = (ActivityProvider) target;
                // A null provider is skipped. A non-null one must be an ActivityHolder, whose
                // activity supplies the consent status map.
                if (provider != null) {
                    ActivityHolder activityHolder = (ActivityHolder) provider;
                    AnalyticsManager.getInstance().sendEvent("ump_disabled_status", AdDirector.getConsentStatusMap(activityHolder.activity));
                }
                return;

            case 3:
                DownloadController controller = (DownloadController) target;
                controller.applyPendingRemoves();
                return;

            case 4:
                WebBrowserManageTabPresenter presenter = (WebBrowserManageTabPresenter) target;
                // The tab is opened with false, null and 0, and its new id is handed to
                // ManageTabRefresher, which runs on the presenter's handler.
                long tabId = presenter.database.openTab(false, null, 0L).id;
                presenter.handler.post(new ManageTabRefresher(presenter, tabId));
                return;

            default:
                Consumer consumer = (Consumer) target;
                // A null consumer is ignored. Otherwise the consumer receives null.
                if (consumer != null) {
                    consumer.accept(null);
                    return;
                }
                return;
        }
    }
}
