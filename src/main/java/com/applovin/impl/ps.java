// The app's own handlers, which the first commit names under this SDK class name (R8 merged the app's lambdas into it): title-bar actions and dialog results chosen by mode.
package com.applovin.impl;

public final class ps implements com.welvelix.common.ui.view.TitleBar.ButtonAction, app.browser.dialog.DefaultBrowserDialog.OnResultListener,
        com.aldaren.ui.view.BrowserMessageBar.ActionListener {
    public final Object target;
    public final int mode;

    public ps(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    // The project code of each mode is not known from its callers; modes other than those handled here do nothing.
    @Override
    public void onAction() {
        if (mode == 3) { // product result, bookmark: ask for a label; the screen saves the favorite
            com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity activity =
                    (com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity) target;
            app.scanner.dialog.AddFavoriteDialog.newInstance("ScanProductResult")
                    .show(activity.getSupportFragmentManager(), "AddToFavoriteDialogFragment");
        }
    }

    @Override
    public void onResult(boolean isOk) {
        if (mode == 4) { // browser's default-browser sheet, set: as the settings screen does, with the browser's launcher
            com.aldaren.ui.activity.WebBrowserActivity activity = (com.aldaren.ui.activity.WebBrowserActivity) target;
            if (isOk) {
                activity.startActivity(new android.content.Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS"));
            } else {
                web.browser.WebBrowserUtils.requestDefaultBrowser(activity, activity.settingsLauncher);
            }
        }
    }

    @Override
    public void onMessageBarAction() {
        if (mode == 5) { // tab manager, undo closing all tabs: the pending removals are dropped
            com.aldaren.ui.activity.WebBrowserManageTabActivity activity = (com.aldaren.ui.activity.WebBrowserManageTabActivity) target;
            ((contract.ManageTabPresenter) activity.getPresenter()).refreshTabs();
        }
    }
}
