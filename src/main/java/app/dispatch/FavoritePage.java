package app.dispatch;

import android.os.Message;

import com.aldaren.ui.presenter.WebBrowserPresenter;

import contract.BrowserView;

import java.util.List;

import license.SkuDetailsList;

import view.ExtendedView;

/**
 * Main-thread delivery of loaded lists: kind 1 shows the upgrade products on the licence view,
 * kind 2 shows the browser tabs (with the message of the window that opened the new tab).
 */
public final class FavoritePage implements Runnable {
    public final Object target;
    public final Object list;
    public final Object extra;
    public final int kind;

    public FavoritePage(Object target, Object list, Object extra, int kind) {
        this.target = target;
        this.list = list;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((ExtendedView) target).showList((List) list, (SkuDetailsList) extra);
            return;
        }
        WebBrowserPresenter presenter = (WebBrowserPresenter) target;
        BrowserView view = (BrowserView) presenter.view;
        if (view != null) {
            view.refreshTabs((List) list, presenter.database.getSelectedTabId(), (Message) extra);
        }
    }
}
