/*
 * Handles long presses on the browser bottom bar. A long press on the bookmark button opens the
 * history through the tab fragment's host, and any other view is left to its default handling.
 */
package app.browser.listener;

import android.view.View;

import app.browser.tab.WebBrowserTabFragment;

import com.aldaren.ui.view.BrowserBottomBar;

public final class BottomBarLongClickListener implements View.OnLongClickListener {
    public final BrowserBottomBar bottomBar;
    
    public BottomBarLongClickListener(BrowserBottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }
    
    @Override
    public boolean onLongClick(View view) {
        BrowserBottomBar bar = this.bottomBar;
        // Returning true consumes the long press, so no ordinary click follows. When no host is
        // attached, the press is still consumed but nothing opens.
        if (view == bar.bookmarkButton) {
            WebBrowserTabFragment.BottomBarListener listener = (WebBrowserTabFragment.BottomBarListener) (bar.listener);
            WebBrowserTabFragment.WebBrowserHost host = listener.fragment.getBrowserHost();
            if (host != null) {
                host.openHistory();
            }
            return true;
        }
        return false;
    }
}
