package app.tabs;

import com.aldaren.ui.presenter.WebBrowserManageTabPresenter;

import contract.ManageTabView;

/**
 * Closes the tab manager once a tab was added or chosen, so the browser shows it; does nothing
 * while the presenter has no view.
 */
public final class ManageTabRefresher implements Runnable {

    private final WebBrowserManageTabPresenter presenter;

    public ManageTabRefresher(WebBrowserManageTabPresenter presenter, long tabId) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ManageTabView view = (ManageTabView) this.presenter.view;
        if (view != null) {
            view.finish();
        }
    }
}
