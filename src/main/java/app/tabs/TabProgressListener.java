package app.tabs;

import app.browser.manager.SceneEvent;

import com.aldaren.ui.presenter.WebBrowserTabPresenter;

import ui.TabView;

/**
 * Forwards each progress value to the tab view. Values arriving while no view is attached are
 * dropped.
 */
public final class TabProgressListener implements SceneEvent.ProgressListener {

    private final WebBrowserTabPresenter presenter;

    public TabProgressListener(WebBrowserTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgressChanged(int newProgress) {
        TabView view = (TabView) this.presenter.view;
        if (view != null) {
            view.setProgress(newProgress);
        }
    }
}
