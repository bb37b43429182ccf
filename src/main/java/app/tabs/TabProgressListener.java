/*
 * Forwards each progress value from the tab database to the tab view's setTabCount, skipping it
 * when the presenter has no view at that moment.
 */
package app.tabs;

import manager.TabDatabase;

import com.aldaren.ui.presenter.WebBrowserTabPresenter;

import contract.TabView;

public final class TabProgressListener implements TabDatabase.ProgressListener {

    private final WebBrowserTabPresenter presenter;

    public TabProgressListener(WebBrowserTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgressChanged(int newProgress) {
        TabView view = (TabView) this.presenter.view;
        if (view != null) {
            view.setTabCount(newProgress);
        }
    }
}
