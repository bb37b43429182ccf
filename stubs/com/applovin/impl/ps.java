// Stand-in for an SDK-named class that R8 merged with project lambdas: title-bar actions and dialog results chosen by mode.
package com.applovin.impl;

public final class ps implements com.welvelix.common.ui.view.TitleBar.ButtonAction, app.browser.dialog.DefaultBrowserDialog.OnResultListener {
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
    }
}
