/*
 * Base class for device-specific permission helpers. Subclasses supply checkPermission and
 * getEnabledPackages, while request and confirmation handling have shared defaults they may
 * override.
 */
package permission;

import config.EncodingConfig;

import android.app.Activity;
import android.app.Application;

import java.util.HashSet;

import app.log.TagLogger;

import app.dispatch.TaskRunnable2;

import app.callbacks.TaskRunnable3;
import app.callbacks.ActionRunnable;
import app.callbacks.DispatchTask;

import permission2.PermissionRequest2;

public abstract class PermissionUtil {
    public static final TagLogger LOGGER = new TagLogger("PermissionUtil");

    /**
     * Dispatches on the request code: codes 1, 5, 8, 9 and 15 each build a runnable from the
     * activity and a fixed int and run it at once on the calling thread. Any other code is only
     * logged as an error.
     */
    public void requestPermission(Activity activity, PermissionRequest2 permissionRequest) {
        int permission = permissionRequest.requestCode;

        if (permission == 1) {
            new TaskRunnable2(activity, 8).run();
        } else if (permission == 5) {
            new TaskRunnable3(activity, 6).run();
        } else if (permission == 8) {
            new ActionRunnable(activity, 5).run();
        } else if (permission == 9) {
            new androidx.activity.d_2(activity, 13).run();
        } else if (permission == 15) {
            new DispatchTask(activity, 11).run();
        } else {
            String msg = EncodingConfig.concat("Unexpected permission type, typeId: ", permission);
            LOGGER.error(msg, null);
        }
    }

    public abstract int checkPermission(int type, Application application);

    /** Told when the user has confirmed a permission that cannot be checked (see PermissionRequest2). */
    public void onPermissionChecked(Activity activity, PermissionRequest2 permissionRequest) {
        LOGGER.debug("Permission checked by the user, type: " + permissionRequest.requestCode);
    }

    public abstract HashSet getEnabledPackages();
}
