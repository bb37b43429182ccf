package guide;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import app.log.TagLogger;

/**
 * The fallback permission guide: opens this app's details screen in system settings and shows the
 * guide of the given type over it.
 */
public final class PermissionGuideHandler {
    public static final TagLogger logger = new TagLogger("PermissionGuideHandler");

    private PermissionGuideHandler() {}

    public static void openGuide(Activity activity, int guideType) {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
            CommonGuideDialogActivity.showGuideByType(guideType, activity);
        } catch (Exception e) {
            logger.error("Cannot open app details settings", e);
        }
    }
}
