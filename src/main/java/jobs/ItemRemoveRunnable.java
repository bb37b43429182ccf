package jobs;

import androidx.activity.n_2;

import app.browser.manager.UrlSetCache;

import com.aldaren.ui.presenter.WebBrowserPresenter;

import tabs.TabHistoryEntry;

/**
 * Background removals of the browser: kind 8 drops a host from the desktop-mode set, kind 10
 * closes a tab entry and then refreshes the tab list on the presenter's handler.
 */
public final class ItemRemoveRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ItemRemoveRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind == 8) {
            UrlSetCache cache = (UrlSetCache) target;
            cache.database.removeHost((String) argument);
            return;
        }
        WebBrowserPresenter presenter = (WebBrowserPresenter) target;
        TabHistoryEntry entry = (TabHistoryEntry) argument;
        presenter.database.closeTab(entry.id, false);
        presenter.handler.post(new n_2(presenter, 13));
    }
}
