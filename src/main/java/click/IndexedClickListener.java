/*
 * One listener type serves two targets, chosen by kind. With kind 2, target is the MainActivity:
 * the listener flips the saved notification-bar switch, animates the drawer button and tells
 * ToolbarService the new state. With any other kind, target is the flexible-update dialog: the
 * listener asks the update manager to install the downloaded update and then closes the dialog.
 */
package click;

import android.view.View;

import app.feature.AppContextHolder;

import com.obmeren.qrcode.main.service.ToolbarService;
import com.obmeren.qrcode.main.ui.activity.MainActivity;
import com.welvelix.common.appupdate.FlexibleUpdateByGpDialogActivity;
import com.welvelix.common.appupdate.UpdateByGPController;

import prefs.SharedPreferenceUtils;

/**
 * The app's merged click listener: kind 2 switches the scan shortcuts in the notification bar
 * from the drawer header, kind 7 installs a downloaded flexible update.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public IndexedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 2 takes the update branch, so target must match kind or the cast
        // below throws ClassCastException.
        if (kind == 2) {
            MainActivity activity = (MainActivity) target;
            // The new state is the inverse of the stored one: a stored false gives enable true,
            // which calls turnOn.
            boolean enable = !SharedPreferenceUtils.isSendScanBar(activity);
            if (enable) {
                activity.notificationEnableButton.turnOn(true);
            } else {
                activity.notificationEnableButton.turnOff(true);
            }
            ToolbarService.setNotificationBarEnabled(AppContextHolder.getInstance(activity).appContext, enable);
            return;
        }
        FlexibleUpdateByGpDialogActivity.FlexibleUpdateDialogFragment dialog = (FlexibleUpdateByGpDialogActivity.FlexibleUpdateDialogFragment) target;
        UpdateByGPController controller = UpdateByGPController.getInstance();
        // With no manager, the install step is skipped, but the dialog still closes.
        if (controller.appUpdateManager != null) {
            controller.appUpdateManager.completeUpdate();
        }
        dialog.dismiss();
    }
}
