/*
 * Actions the browser screen hands its presenter, keyed by tab id where one tab is meant: history
 * entries saved and deleted, a download started from a url, user agent, content disposition and
 * mime type, and history searched by input.
 */
package contract;

import android.os.Message;

import app.mvp.Presenter;
import tabs.TabHistoryEntry;

/**
 * The browser screen's presenter: tabs, history entries and downloads.
 */
public interface BrowserPresenter extends Presenter {
    void saveHistoryEntry(long tabId, String url);

    void deleteEntry(long tabId);

    void deleteItem(TabHistoryEntry favourite);

    void saveAndSend(long tabId, Message msg, String url);

    void download(String url, String userAgent, String contentDisposition, String mimeType);

    void showHistory(String searchInput);
}
