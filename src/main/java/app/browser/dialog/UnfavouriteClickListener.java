/*
 * Click handler for the delete-bookmark sheet's confirm button. It sends an analytics event,
 * dismisses the sheet through its show/dismiss helper and passes the bookmark id to the host tab
 * presenter's dismissTab.
 */
package app.browser.dialog;

import android.view.View;

import analytics.tracker.AnalyticsManager;

import contract.TabPresenter;
import app.browser.tab.WebBrowserTabFragment;
import app.dialog2.DialogShowDismissDelegate;

public final class UnfavouriteClickListener implements View.OnClickListener {
    public final DeleteBookmarkDialog owner;
    public final long bookmarkId;

    public UnfavouriteClickListener(DeleteBookmarkDialog owner, long bookmarkId) {
        this.owner = owner;
        this.bookmarkId = bookmarkId;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsManager.getInstance().sendEvent("CLK_ComfirmUnFavourite", null);
        WebBrowserTabFragment host = (WebBrowserTabFragment) owner.getParentFragment();
        // With no host tab fragment, the sheet stays open and nothing is passed on.
        if (host != null) {
            // Clear the pending dialog tag on the host, then dismiss this sheet
            DialogShowDismissDelegate helper = owner.helper;
            String it = helper.pendingTag;
            if (it != null) {
                host.dialogDelegate.dismissDialogFragmentSafely(it);
                helper.pendingTag = null;
            }
            // The sheet is dismissed before the presenter call, allowing state loss so the
            // dismissal still works after state has been saved.
            helper.owner.dismissAllowingStateLoss();
            ((TabPresenter) host.getPresenter()).dismissTab(bookmarkId);
        }
    }
}
