// The app's own handlers, which the first commit names under this SDK class name (R8 merged the app's lambdas into it): background tasks chosen by mode.
package com.applovin.impl;

import com.aldaren.ui.presenter.WebBrowserManageTabPresenter;

public final class e00 implements Runnable {
    public final Object a0;
    public final Object a1;
    public final int mode;

    public e00(Object a0, Object a1, int mode) {
        this.a0 = a0;
        this.a1 = a1;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1) { // tab manager: the chosen tab becomes the selected one, and the manager closes to show it
            WebBrowserManageTabPresenter presenter = (WebBrowserManageTabPresenter) a0;
            presenter.database.selectTab((Long) a1);
            presenter.handler.post(new app.tabs.ManageTabRefresher(presenter, (Long) a1));
        }
    }
}
