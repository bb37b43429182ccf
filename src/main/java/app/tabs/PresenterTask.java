/*
 * Runnable whose kind picks the work: 0 refreshes the manage-tab presenter's tabs while it has a
 * view, and any other value unbookmarks tabId for a tab presenter, logging an analytics event
 * first and posting a follow-up runnable to that presenter's handler.
 */
package app.tabs;

import analytics.tracker.AnalyticsManager;

import app.callbacks.PresenterRunnable;
import app.mvp.BasePresenter;

import com.aldaren.ui.presenter.WebBrowserManageTabPresenter;
import com.aldaren.ui.presenter.WebBrowserTabPresenter;

import contract.ManageTabView;

public final class PresenterTask implements Runnable {

    private final int kind;

    private final BasePresenter presenter;

    private final long tabId;

    public PresenterTask(BasePresenter presenter, long tabId, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.tabId = tabId;
    }

    @Override
    public void run() {
        // kind must match the presenter's class, or the casts below throw ClassCastException;
        // tabId is read only by the default branch.
        switch (this.kind) {
            case 0: {
                ManageTabView view = (ManageTabView) ((WebBrowserManageTabPresenter) this.presenter).view;
                if (view != null) {
                    ((WebBrowserManageTabPresenter) this.presenter).refreshTabs();
                }
                return;
            }
            default: {
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) this.presenter;
                AnalyticsManager.getInstance().sendEvent("ACT_BrowserSuccessUnFavouritePage", null);
                presenter.bookmarks.removeBookmark(tabId, false);
                presenter.handler.post(new PresenterRunnable(presenter, 8));
                return;
            }
        }
    }
}
