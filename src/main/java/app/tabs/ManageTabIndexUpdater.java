/*
 * Runnable that reports the stored tab index as closed to the manage-tab presenter's current view;
 * when the presenter has no view at run time, it does nothing.
 */
package app.tabs;

import com.aldaren.ui.presenter.WebBrowserManageTabPresenter;

import contract.ManageTabView;

public final class ManageTabIndexUpdater implements Runnable {

    private final WebBrowserManageTabPresenter presenter;

    private final int index;

    public ManageTabIndexUpdater(WebBrowserManageTabPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void run() {
        ManageTabView view = (ManageTabView) this.presenter.view;
        if (view != null) {
            view.showTabsClosed(this.index);
        }
    }
}
