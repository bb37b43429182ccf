/*
 * Click handler for the text-size sheet's close button. It sends an analytics event, dismisses the
 * sheet through its show/dismiss helper and reapplies a stored zoom percentage on the host tab's
 * presenter.
 */
package app.browser.dialog;

import android.view.View;

import analytics.tracker.AnalyticsManager;

import contract.TabPresenter;
import app.browser.tab.WebBrowserTabFragment;
import app.dialog2.DialogShowDismissDelegate;

public final class CloseTextSizeClickListener implements View.OnClickListener {
    public final TextZoomDialog owner;
    /**
     * Zoom percentage captured when the sheet was built. Reapplying it undoes any live change made
     * while dragging the seek bar.
     */
    public final int size;

    public CloseTextSizeClickListener(TextZoomDialog owner, int size) {
        this.owner = owner;
        this.size = size;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsManager.getInstance().sendEvent("CLK_Close_TextSize", null);
        WebBrowserTabFragment host = (WebBrowserTabFragment) owner.getParentFragment();
        // Without a host tab fragment, nothing is dismissed or applied; only the analytics event
        // goes out.
        if (host != null) {
            // Clear the pending dialog tag on the host, then dismiss this sheet
            DialogShowDismissDelegate helper = owner.helper;
            String it = helper.pendingTag;
            if (it != null) {
                host.dialogDelegate.dismissDialogFragmentSafely(it);
                helper.pendingTag = null;
            }
            helper.owner.dismissAllowingStateLoss();
            ((TabPresenter) host.getPresenter()).setTextZoom(size);
        }
    }
}
