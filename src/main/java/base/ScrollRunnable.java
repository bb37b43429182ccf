package base;

import android.view.View;

import com.aldaren.ui.activity.WebBrowserManageTabActivity;

/** On first show of the tab manager: scrolls to the active tab, then reveals the list. */
public final class ScrollRunnable implements Runnable {
    public final WebBrowserManageTabActivity activity;
    public final int position;

    public ScrollRunnable(WebBrowserManageTabActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.rvTabs.scrollToPosition(position);
        activity.rvTabs.setVisibility(View.VISIBLE);
    }
}
