package app.callbacks;

import com.aldaren.ui.presenter.WebBrowserTabPresenter;

import contract.TabView;

/** After a page was removed from the favourites: the tab's bookmark mark goes off. */
public final class PresenterRunnable implements Runnable {
    public final WebBrowserTabPresenter presenter;
    public final int kind;

    public PresenterRunnable(WebBrowserTabPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        TabView view = (TabView) presenter.view;
        if (view != null) {
            view.setBookmarked(false);
        }
    }
}
