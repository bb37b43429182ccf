// The app's own handlers, which the first commit names under this SDK class name (R8 merged the app's lambdas into it): title-bar actions chosen by mode.
package com.applovin.impl;

public final class ks implements com.welvelix.common.ui.view.TitleBar.ButtonAction {
    public final int mode;

    public ks(int mode) {
        this.mode = mode;
    }

    // The project code of each mode is not known from its callers; modes other than those handled here do nothing.
    @Override
    public void onAction() {
    }
}
