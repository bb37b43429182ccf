/*
 * Handles the choice made in a bookmark's action popup: item id 1 logs an analytics event and asks
 * the owning activity's presenter to delete this bookmark, and any other id does nothing.
 */
package com.aldaren.ui.activity;

import analytics.tracker.AnalyticsManager;

import app.ui2.ActionPopup;

import tabs.TabRecord;

public final class BookmarkDeleteMenuListener implements ActionPopup.ActionListener {

    public final TabRecord bookmark;
    public final WebBrowserBookmarkActivity owner;

    public BookmarkDeleteMenuListener(WebBrowserBookmarkActivity owner, TabRecord bookmark) {
        this.bookmark = bookmark;
        this.owner = owner;
    }

    @Override public final void onItemSelected(ActionPopup.ActionItem item) {
        int itemId = item.itemId;
        if (itemId == 1) {
            AnalyticsManager.getInstance().sendEvent("CLK_Delete_BookmarksList", null);
            owner.getPresenter().deleteBookmark(bookmark);
        }
    }

}
