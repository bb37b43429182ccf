/*
 * A dialog button handler that opens the URL given at construction through DebugUtil.openUrl,
 * using the upgrade activity as context, with no check of which button was pressed.
 */
package app.callback2;

import android.content.DialogInterface;

import com.obmeren.qrcode.main.ui.activity.ProLicenseUpgradeActivity;

import util.DebugUtil;

public final class LicenseUpgradeClickListener implements DialogInterface.OnClickListener {
    public final ProLicenseUpgradeActivity activity;
    /**
     * Captured when the listener is built and used unchanged on every click.
     */
    public final String url;

    public LicenseUpgradeClickListener(ProLicenseUpgradeActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int v) {
        ProLicenseUpgradeActivity activity = this.activity;
        String s = this.url;
        DebugUtil.openUrl(activity, s);
    }
}
