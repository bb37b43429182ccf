/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package app.callback2;

import android.content.DialogInterface;

import com.obmeren.qrcode.main.ui.activity.ProLicenseUpgradeActivity;

public final class ProLicenseDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ProLicenseUpgradeActivity.LOG.getClass();
        dialogInterface.dismiss();
    }
}
