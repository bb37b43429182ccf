/*
 * Back-press handler for the upgrade screen, enabled from construction, that finishes the screen
 * through finishWithAd instead of the default back action.
 */
package app.callback2;

import androidx.activity.OnBackPressedCallback;

import com.obmeren.qrcode.main.ui.activity.ProLicenseUpgradeActivity;

public final class ProLicenseBackCallback extends OnBackPressedCallback {
    public final ProLicenseUpgradeActivity activity;

    public ProLicenseBackCallback(ProLicenseUpgradeActivity proLicenseUpgradeActivity) {
        super(true);
        this.activity = proLicenseUpgradeActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        ProLicenseUpgradeActivity.LOG.getClass();
        this.activity.finishWithAd();
    }
}
