/*
 * Calls the browser presenter makes on its screen: open the intent url, redraw the tab list with
 * its selected id and opener message, and report a download starting, finishing or failing.
 */
package contract;

import android.os.Message;

import java.io.File;
import java.util.List;

import mvp.SceneProvider;
import tabs.TabHistoryEntry;

/**
 * The browser screen as its presenter sees it.
 */
public interface BrowserView extends SceneProvider {
    void openIntentUrl();

    void refreshTabs(List<TabHistoryEntry> tabs, long selectedTabId, Message openerMessage);

    void showNewTabOpenedMessage(TabHistoryEntry entry);

    void showDownloadingToast(String text);

    void showFileDownloaded(File file);

    void showDownloadFailed();
}
