/*
 * Forwards a tap on a tab card to the presenter reached through the adapter's listener, selecting
 * the tab by the captured entry's id.
 */
package app.browser.ui;

import android.view.View;

import handler.TabActionHandler;

import tabs.TabHistoryEntry;

public final class TabSelectListener implements View.OnClickListener {
    public final TabAdapter adapter;
    /**
     * Captured at bind time; only its id is used on click.
     */
    public final TabHistoryEntry tab;

    public TabSelectListener(TabAdapter tabAdapter, TabHistoryEntry tabHistoryEntry) {
        this.adapter = tabAdapter;
        this.tab = tabHistoryEntry;
    }

    @Override
    public final void onClick(View view) {
        ((TabActionHandler) this.adapter.listener).host.getPresenter().selectTab(this.tab.id);
    }
}
