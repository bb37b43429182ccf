/*
 * Runnable that hands its stored flag to the tab view's setBookmarked when run, and does nothing
 * if the presenter has no view at that moment.
 */
package app.tabs;

import com.aldaren.ui.presenter.WebBrowserTabPresenter;

import contract.TabView;

public final class TabDesktopUpdater implements Runnable {

    private final WebBrowserTabPresenter presenter;

    private final boolean desktopMode;

    public TabDesktopUpdater(WebBrowserTabPresenter presenter, boolean desktopMode) {
        this.presenter = presenter;
        this.desktopMode = desktopMode;
    }

    @Override
    public void run() {
        TabView view = (TabView) presenter.view;
        if (view != null) {
            view.setBookmarked(this.desktopMode);
        }
    }
}
