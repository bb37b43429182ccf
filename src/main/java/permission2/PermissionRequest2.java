/*
 * Checks a permission for a request code and remembers, in the app-private "permission_lib"
 * SharedPreferences, that a code has been checked. markPermissionChecked writes that flag,
 * notifies the PermissionUtil and posts an EventBus event, and isPermissionChecked reads a flag
 * back.
 */
package permission2;

import util.StringUtils;

import android.app.Application;
import android.content.SharedPreferences;

import app.ads.FacebookInitAction;

import com.google.android.gms.internal.ads.vo0;
import com.obmeren.qrcode.main.ui.activity.developer.DeveloperActivity;

import org.greenrobot.eventbus.EventBus;

import permission.PermissionUtil;

import requests.BasePermissionRequest;

public final class PermissionRequest2 extends BasePermissionRequest {
    public final PermissionUtil permissionManager;
    /**
     * Must be set before markPermissionChecked is called, because its appId and settings fields
     * supply the PermissionUtil and the request used there.
     */
    public FacebookInitAction state;
    public final int requestCode;

    public PermissionRequest2(PermissionUtil permissionUtil, int requestCode) {
        this.permissionManager = permissionUtil;
        this.requestCode = requestCode;
    }

    public final int checkPermission(Application application) {
        return this.permissionManager.checkPermission(this.requestCode, application);
    }

    public final void markPermissionChecked(DeveloperActivity developerActivity) {
        FacebookInitAction facebookInitAction = this.state;
        PermissionUtil permissionUtil = (PermissionUtil) facebookInitAction.appId;
        PermissionRequest2 request = (PermissionRequest2) facebookInitAction.settings;
        // The code comes from the request held in state, which need not be this object's own
        // requestCode.
        int code = request.requestCode;
        String key = StringUtils.concat("permission_checked", code);
        SharedPreferences sharedPreferences = developerActivity.getSharedPreferences("permission_lib", 0);
        SharedPreferences.Editor editor;
        // A null preferences object skips the write, but the callback and event below still run.
        if (sharedPreferences == null) {
            editor = null;
        } else {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            editor.putBoolean(key, true);
            // apply() updates memory at once and writes to disk in the background, so the new
            // value can be read from these preferences immediately.
            editor.apply();
        }
        permissionUtil.onPermissionChecked(developerActivity, request);
        // Broadcast that this request code has been checked
        EventBus.getDefault().post(new vo0(code));
    }

    public final boolean isPermissionChecked(Application application) {
        // The key is "permission_checked" followed by the code, so code 3 gives
        // "permission_checked3"; a missing key reads as false.
        String key = "permission_checked" + this.requestCode;
        SharedPreferences sharedPreferences = application.getSharedPreferences("permission_lib", 0);
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, false);
        }
        return false;
    }
}
