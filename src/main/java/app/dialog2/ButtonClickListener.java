/*
 * Dialog button listener whose type field chooses what a click does. Type 0 only casts the target
 * to ProgressDialogFragment. Every other type treats the target as a DowngradeDialogFragment and
 * builds an intent from its activity, naming ProLicenseUpgradeActivity only when ListenerHolder
 * reports a listener. It then starts that intent and dismisses the fragment.
 */
package app.dialog2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.obmeren.qrcode.main.ui.activity.ProLicenseUpgradeActivity;

import app.billing.ListenerHolder;
import dialogs.DialogHelper;

public final class ButtonClickListener implements android.content.DialogInterface.OnClickListener {

    public final int type;
    public final ThemedAlertDialog target;

    public ButtonClickListener(ThemedAlertDialog target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                ProgressDialogFragment target = (ProgressDialogFragment)this.target;
                return;
            }
            default: {
                DialogHelper.DowngradeDialogFragment fragment =
                        (DialogHelper.DowngradeDialogFragment)this.target;
                Activity activity = fragment.getActivity();
                Class<ProLicenseUpgradeActivity> upgradeActivityClass;
                if (!ListenerHolder.hasListener()) {
                    upgradeActivityClass = null;
                } else {
                    upgradeActivityClass = ProLicenseUpgradeActivity.class;
                }
                Intent intent = new Intent(activity, upgradeActivityClass);
                // The intent is built before this check. Only the start is skipped when the
                // fragment has no activity, and the dismiss below still runs.
                if (activity != null) {
                    activity.startActivity(intent);
                }

                fragment.dismiss();
                return;
            }
        }
    }
}
