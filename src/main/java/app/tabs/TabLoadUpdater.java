/*
 * Runnable that opens url in the presenter's tab database for tabId, reads back the full tab list,
 * and posts a FavoritePage runnable carrying that list and the original message to the presenter's
 * handler.
 */
package app.tabs;

import android.os.Message;

import app.dispatch.FavoritePage;

import com.aldaren.ui.presenter.WebBrowserPresenter;

import java.util.ArrayList;

public final class TabLoadUpdater implements Runnable {

    private final WebBrowserPresenter presenter;

    private final long tabId;

    private final String url;

    private final Message message;

    public TabLoadUpdater(WebBrowserPresenter presenter, String url, long tabId, Message message) {
        this.presenter = presenter;
        this.url = url;
        this.tabId = tabId;
        this.message = message;
    }

    @Override
    public void run() {
        WebBrowserPresenter presenter = this.presenter;

        presenter.database.openTab(false, url, tabId);

        ArrayList<?> favouriteData = presenter.database.getTabs();
        // Posting through the handler runs the follow-up on the handler's thread rather than this
        // one.
        presenter.handler.post(new FavoritePage(presenter, favouriteData, message, 2));
    }
}
