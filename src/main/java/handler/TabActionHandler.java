package handler;

import app.browser.ui.TabAdapter;

import com.aldaren.ui.activity.WebBrowserManageTabActivity;

/**
 * Gives the tab grid's cells the tab manager, whose presenter selects and closes tabs.
 */
public final class TabActionHandler implements TabAdapter.TabActionListener {
    public final WebBrowserManageTabActivity host;

    public TabActionHandler(WebBrowserManageTabActivity host) {
        this.host = host;
    }
}
