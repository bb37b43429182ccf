package dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.obmeren.qrcode.main.ui.activity.ProLicenseUpgradeActivity;

import app.billing.ListenerHolder;

/**
 * Positive button for the upgrade case. It opens ProLicenseUpgradeActivity, then calls dismiss on the
 * dialog.
 */
public final class UpgradeClickListener implements DialogInterface.OnClickListener {
    public final DialogHelper.DowngradeDialogFragment dialog;

    public UpgradeClickListener(DialogHelper.DowngradeDialogFragment downgradeDialogFragment) {
        this.dialog = downgradeDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DialogHelper.DowngradeDialogFragment downgradeDialogFragment = this.dialog;
        Activity activity = downgradeDialogFragment.getActivity();
        // The intent is built before the null check. With no listener registered, its target class
        // is null.
        Intent intent = new Intent(activity, !ListenerHolder.hasListener() ? null : ProLicenseUpgradeActivity.class);
        // Nothing starts without an activity, but dismiss still runs.
        if (activity != null) {
            activity.startActivity(intent);
        }
        downgradeDialogFragment.dismiss();
    }
}
