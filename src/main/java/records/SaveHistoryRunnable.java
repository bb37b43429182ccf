/*
 * Looks up the tab by id in the presenter's database and saves the visit to the shared history
 * controller's database, giving the visit the title the tab has at that moment.
 */
package records;

import app.browser.manager.BrowsingHistoryController;
import com.aldaren.ui.presenter.WebBrowserPresenter;
import tabs.TabHistoryEntry;

/**
 * Records a page visit in the browsing history, titled like its tab.
 */
public final class SaveHistoryRunnable implements Runnable {
    public final WebBrowserPresenter presenter;
    public final String url;
    public final long tabId;

    public SaveHistoryRunnable(WebBrowserPresenter presenter, String url, long tabId) {
        this.presenter = presenter;
        this.url = url;
        this.tabId = tabId;
    }

    @Override
    public void run() {
        TabHistoryEntry tab = presenter.database.findTab(tabId);
        // A tab that can no longer be found still gets its visit saved, only with a null title.
        BrowsingHistoryController.getInstance(presenter.database.context).database
                .saveVisit(url, tab == null ? null : tab.title);
    }
}
