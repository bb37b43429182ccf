/*
 * Actions of the tab manager: clear all tabs, refresh them, select one by id, remove an entry,
 * close the current tab.
 */
package contract;

import app.mvp.Presenter;
import tabs.TabHistoryEntry;

/**
 * The tab manager's presenter.
 */
public interface ManageTabPresenter extends Presenter {
    void clearTabs();

    void refreshTabs();

    void selectTab(long id);

    void removeTab(TabHistoryEntry entry);

    void closeCurrentTab();
}
