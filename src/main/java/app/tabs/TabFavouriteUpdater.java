/*
 * Runnable that closes tabId in the presenter's tab database, opens a new tab with a null URL if
 * none remain, then posts a follow-up runnable to the presenter's handler.
 */
package app.tabs;

import androidx.activity.n_2;

import com.aldaren.ui.presenter.WebBrowserPresenter;

import java.util.ArrayList;

public final class TabFavouriteUpdater implements Runnable {

    private final WebBrowserPresenter presenter;

    private final long tabId;

    public TabFavouriteUpdater(WebBrowserPresenter presenter, long tabId) {
        this.presenter = presenter;
        this.tabId = tabId;
    }


    @Override
    public void run() {
        WebBrowserPresenter presenter = this.presenter;

        presenter.database.closeTab(tabId, false);

        ArrayList<?> favouriteData = presenter.database.getTabs();
        // Keeps the tab list from ending up empty after its last tab closes.
        if (favouriteData.isEmpty()) {
            presenter.database.openTab(false, null, 0L);
        }

        presenter.handler.post(new n_2(presenter, 13));
    }
}
