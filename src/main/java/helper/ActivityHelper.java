package helper;

import android.app.Activity;

import guide.PermissionGuideHandler;

/** Opens a permission guide of a given type for an activity. */
public final class ActivityHelper {
    public static void handle(Activity activity, int guideType) {
        PermissionGuideHandler.openGuide(activity, guideType);
    }
}
