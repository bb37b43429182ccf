package permissions;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import app.log.TagLogger;

/** Shows the permission guide of a given type over the settings screen the user was sent to. */
public class PermissionRequester {
    public static final TagLogger LOG = new TagLogger("PermissionRequester");

    public static void request(Activity activity, int guideType) {
        CommonGuideDialogActivity.showGuideByType(guideType, activity);
    }
}
