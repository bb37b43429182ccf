package permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.log.TagLogger;
import devicepermission.DefaultPermissionUtil;

/**
 * Leads the user to the system screen where this app may be allowed to draw over other apps.
 * romVersion is the ROM's own version number; callers pick the matching guide by it.
 */
public class OverlayPermissionHelper extends DefaultPermissionUtil {
    public static final TagLogger LOG = new TagLogger("OverlayPermissionHelper");

    public final float romVersion;

    public OverlayPermissionHelper(float romVersion) {
        this.romVersion = romVersion;
    }

    public void openSettings(Activity activity) {
        activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())));
    }
}
