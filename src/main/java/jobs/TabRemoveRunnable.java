/*
 * Closes one tab in the database, captures the selected tab id and the remaining tabs right after,
 * and posts them to the presenter's handler so the view shows the list and the closed-tab message.
 */
package jobs;

import com.aldaren.ui.presenter.WebBrowserManageTabPresenter;

import contract.ManageTabView;
import manager.TabDatabase;
import tabs.TabHistoryEntry;

/**
 * Closes a tab from the tab manager (undoable for a few seconds), then shows the remaining tabs
 * and the closed-tab message.
 */
public final class TabRemoveRunnable implements Runnable {
    public final int kind;
    public final WebBrowserManageTabPresenter presenter;
    public final TabHistoryEntry entry;

    public TabRemoveRunnable(int kind, WebBrowserManageTabPresenter presenter, TabHistoryEntry entry) {
        this.kind = kind;
        this.presenter = presenter;
        this.entry = entry;
    }

    @Override
    public void run() {
        TabDatabase database = presenter.database;
        database.closeTab(entry.id, true);
        long selected = database.getSelectedTabId();
        java.util.ArrayList<TabHistoryEntry> tabs = database.getTabs();
        // The values are read before posting, so the view gets the state right after this close; a
        // view that is gone (null) gets nothing.
        presenter.handler.post(() -> {
            ManageTabView view = (ManageTabView) presenter.view;
            if (view != null) {
                view.showTabs(selected, tabs);
                view.showTabClosed(entry);
            }
        });
    }
}
