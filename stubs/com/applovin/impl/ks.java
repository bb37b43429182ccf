// Stand-in for an SDK-named class that R8 merged with project lambdas: title-bar actions chosen by mode.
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
