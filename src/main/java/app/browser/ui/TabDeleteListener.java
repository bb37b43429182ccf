/*
 * Logs a delete event and asks the presenter reached through the adapter's listener to remove the
 * tab captured when the card was bound.
 */
package app.browser.ui;

import android.view.View;

import analytics.tracker.AnalyticsManager;

import handler.TabActionHandler;

import tabs.TabHistoryEntry;

public final class TabDeleteListener implements View.OnClickListener {
    public final TabAdapter adapter;
    public final TabHistoryEntry tab;

    public TabDeleteListener(TabAdapter tabAdapter, TabHistoryEntry tabHistoryEntry) {
        this.adapter = tabAdapter;
        this.tab = tabHistoryEntry;
    }

    @Override
    public final void onClick(View view) {
        TabAdapter tabAdapter = this.adapter;
        tabAdapter.getClass();
        // The event is sent before removal and has no parameters.
        AnalyticsManager.getInstance().sendEvent("CLK_Delete_BrowserManagePage", null);
        ((TabActionHandler) tabAdapter.listener).host.getPresenter().removeTab(this.tab);
    }
}
