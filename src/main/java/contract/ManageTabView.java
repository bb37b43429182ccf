package contract;

import java.util.ArrayList;

import mvp.SceneProvider;
import tabs.TabHistoryEntry;

/**
 * The tab manager screen.
 */
public interface ManageTabView extends SceneProvider {
    void showTabs(long activeTabId, ArrayList<TabHistoryEntry> tabs);

    void showTabClosed(TabHistoryEntry tab);

    void showTabsClosed(int count);

    /** Closes the tab manager; the browser then shows the selected tab. */
    void finish();
}
