// The app's own handlers, which the first commit names under this SDK class name (R8 merged the app's lambdas into it): click listeners chosen by mode.
package com.applovin.impl;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class cu implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public cu(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 4) { // upgrade, buy the selected sku through the presenter
            com.obmeren.qrcode.main.ui.activity.ProLicenseUpgradeActivity activity = (com.obmeren.qrcode.main.ui.activity.ProLicenseUpgradeActivity) target;
            if (activity.selectedItem != null) {
                activity.getPresenter().showError(activity.selectedItem);
            }
        } else if (mode == 5) { // update dialog, not now
            ((DialogFragment) target).dismissAllowingStateLoss();
        } else if (mode == 3) { // guide, next
            ((com.obmeren.qrcode.main.ui.activity.GuideActivity) target).showNextPage();
        }
    }
}
