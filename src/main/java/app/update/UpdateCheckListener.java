/*
 * Handles the successful result of the in-app update info request started by ButtonClickHandler.
 * It takes the activity from the controller's weak reference and then decides. A download already
 * finished goes to onUpdateDownloaded. No available update counts as failure. Otherwise the
 * foreground flag selects an immediate or a flexible update, each only when allowed. Any failure,
 * including a missing or finishing activity, falls back to the market page for the app's package
 * through the MarketFallbackCallback.
 */
package app.update;

import android.app.Activity;

import updater.UpdateInfo;
import app.log.TagLogger;
import app.ui2.MarketLauncher;

import com.google.android.gms.tasks.OnSuccessListener;
import com.welvelix.common.appupdate.UpdateByGPController;

public final class UpdateCheckListener implements OnSuccessListener {
    public final UpdateByGPController controller;
    public final boolean foreground;
    public final UpdateCallback callback;

    public UpdateCheckListener(UpdateByGPController controller, boolean foreground, MarketFallbackCallback callback) {
        this.controller = controller;
        this.foreground = foreground;
        this.callback = callback;
    }

    /**
     * 成功获取到平台版本信息时进行一系列判断，请求对应的应用内更新
     * 1、应用已经被下载完成
     * 2、立即更新（允许立即更新时）
     * 3、灵活更新（允许灵活更新时）
     * 否则跳转到应用市场
     */
    @Override
    public final void onSuccess(Object result) {
        UpdateInfo updateInfo = (UpdateInfo) result;
        UpdateByGPController controller = this.controller;
        int updateAvailability = updateInfo.updateAvailability;
        String message = "CheckAvailableUpdate onSuccess, "
                + ("Immediate update allowed: " + updateInfo.isUpdateTypeAllowed(1)
                + ", Flexible update allowed: " + updateInfo.isUpdateTypeAllowed(0)
                + ", AvailableVersionCode: " + updateInfo.availableVersionCode
                + ", Current Version Code:" + UpdateController.getInstance().appInfo.versionCode
                + ", UpdateAvailability:" + (updateAvailability == 2 ? "YES" : "NO"));
        TagLogger logger = UpdateByGPController.LOG;
        logger.debug(message);
        // Starts true; only the downloaded branch and a requestUpdate call that returns true keep
        // it set, and every other branch clears it.
        boolean success = true;
        // The activity may have gone since the request was made, so the weak reference can return
        // null.
        Activity activity = controller.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            boolean foreground = this.foreground;
            int installStatus = updateInfo.installStatus;
            if (installStatus == 11) {
                logger.debug("appUpdateInfo.installStatus() is DOWNLOADED, call onUpdateDownloaded");
                controller.onUpdateDownloaded(activity, foreground);
            } else if (updateAvailability != 2) {
                logger.debug("No app update available, installStatus:" + installStatus);
                success = false;
            } else if (foreground) {
                if (updateInfo.isUpdateTypeAllowed(1)) {
                    logger.debug("Request immediate update");
                    success = controller.requestUpdate(activity, updateInfo, true);
                } else {
                    success = false;
                }
            } else if (updateInfo.isUpdateTypeAllowed(0)) {
                logger.debug("Request flexible update");
                success = controller.requestUpdate(activity, updateInfo, false);
            } else {
                success = false;
            }
        } else {
            logger.error("Check update info fail: activity is null or isFinishing.", null);
            success = false;
        }
        UpdateCallback callback = this.callback;
        // On failure, the market page for the package of the controller's context is opened
        // through the fallback's activity. On success only a log line is written.
        if (!success) {
            if (callback != null) {
                // The constructor accepts only MarketFallbackCallback, so this cast holds for any
                // non-null callback.
                MarketFallbackCallback fallback = (MarketFallbackCallback) callback;
                UpdateController.LOG.debug("Update by GP unavailable, just go to the market");
                String packageName = fallback.controller.context.getPackageName();
                MarketLauncher.openMarket(fallback.activity, packageName, "self", "update");
            }
        } else if (callback != null) {
            UpdateController.LOG.debug("Update by GP successfully");
        }
    }

}
