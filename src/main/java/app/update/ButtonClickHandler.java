/*
 * Handles clicks for two unrelated views, chosen by kind. Kind 0 is the update dialog's update
 * button. It opens the configured URL or the app's own market page. In in-app mode it instead
 * requests update info, whose success goes to UpdateCheckListener. It then closes the dialog
 * unless the update is forced. Any other kind is an ActionPopup item: the item is reported to the
 * popup's listener and the popup is closed.
 */
package app.update;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import updater.UpdateManagerFactory;
import app.dialog.ThinkActivity;
import app.dispatch.SwitchCallback;
import app.log.TagLogger;
import app.notify.LatestVersionInfo;
import app.ui2.ActionPopup;
import app.ui2.MarketLauncher;

import com.google.android.gms.tasks.Task;
import com.welvelix.common.appupdate.UpdateByGPController;

import java.lang.ref.WeakReference;

/**
 * 更新按钮与弹出菜单项的点击处理
 */
public final class ButtonClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and fixes the types of target and payload. Kind 0 needs an
     * UpdateDialogFragment and a LatestVersionInfo; any other value needs an ActionPopup and its
     * ActionItem. A mismatch fails with a ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ButtonClickHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                UpdateDialogFragment fragment = (UpdateDialogFragment) target;
                LatestVersionInfo latestVersionInfo = (LatestVersionInfo) payload;

                UpdateController controller = UpdateController.getInstance();
                ThinkActivity thinkActivity = (ThinkActivity) fragment.getActivity();

                // The mode and URL come from the controller's current latestVersionInfo, not from
                // the payload, which is read only for the dismissal check below. If the controller
                // is not initialized nothing opens, but the dialog may still be dismissed.
                if (controller.isInitialized() && thinkActivity != null) {
                    if (controller.latestVersionInfo.updateMode == 1) {
                        if (!TextUtils.isEmpty(controller.latestVersionInfo.openUrl)) {
                            // The market app is tried first; only when tryOpenMarket returns false
                            // is the URL opened as a plain view intent.
                            if (!MarketLauncher.tryOpenMarket(thinkActivity, controller.latestVersionInfo.openUrl)) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(controller.latestVersionInfo.openUrl));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    thinkActivity.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    UpdateController.LOG.error("Exception when open url", e);
                                }
                            }
                        } else {
                            // With no URL configured, the market page for the app's own package is
                            // opened.
                            MarketLauncher.openMarket(thinkActivity, thinkActivity.getApplicationContext().getPackageName(), "self", "update");
                        }
                    } else if (controller.latestVersionInfo.updateMode == 2) {
                        // Foreground means an immediate update. It is chosen when the remote flag
                        // asks for it, or when a newer version exists and the update is forced.
                        // Example: the flag is false, ForceUpdateEnabled is true, and latest 120
                        // is above current 118, so the result is true.
                        boolean foregroundUpdate = controller.latestVersionInfo.inAppUpdateForegroundEnabled
                                || (controller.hasNewVersion() && controller.latestVersionInfo.forceUpdateEnabled);
                        UpdateByGPController gpController = UpdateByGPController.getInstance();
                        MarketFallbackCallback callback = new MarketFallbackCallback(controller, thinkActivity);
                        TagLogger logger = UpdateByGPController.LOG;
                        logger.debug("==> checkAvailableUpdate, foregroundUpdate: " + foregroundUpdate);
                        if (thinkActivity.isFinishing()) {
                            logger.error("checkAvailableUpdate fail: activity is null or isFinishing, return.", null);
                        } else {
                            // UpdateCheckListener reads the activity back through this weak
                            // reference, so it must be stored before the request is made.
                            gpController.activityRef = new WeakReference<>(thinkActivity);
                            Task task = (gpController.appUpdateManager = UpdateManagerFactory.create(thinkActivity)).requestUpdateInfo();
                            task.addOnSuccessListener(new UpdateCheckListener(gpController, foregroundUpdate, callback));
                            task.addOnFailureListener(new SwitchCallback(callback, 10));
                        }
                    }
                }
                // For a forced update the dialog stays showing after the click.
                if (!latestVersionInfo.forceUpdateEnabled) {
                    fragment.dismiss();
                }
                break;
            }
            default: {
                ActionPopup popup = (ActionPopup) target;
                ActionPopup.ActionItem actionItem = (ActionPopup.ActionItem) payload;

                if (popup.listener != null) {
                    popup.listener.onItemSelected(actionItem);
                }

                if (popup.popupWindow != null) {
                    popup.popupWindow.dismiss();
                    // Cleared so that a later click finds no window to dismiss again.
                    popup.popupWindow = null;
                }

                if (popup.popupMenu != null) {
                    popup.popupMenu.dismiss();
                }
                break;
            }
        }
    }
}
