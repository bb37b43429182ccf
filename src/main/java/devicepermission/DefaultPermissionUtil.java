package devicepermission;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import java.util.HashSet;

import permission.PermissionHelper;
import permission.PermissionUtil;

/**
 * Special-access permissions on a stock Android system. Types: 1 drawing over other apps,
 * 5 notification access, 8 usage access, 9 accessibility service. checkPermission answers 1
 * (granted), 0 (not granted) or -1 (cannot be told; the user's own confirmation counts).
 */
public class DefaultPermissionUtil extends PermissionUtil {

    @Override
    public int checkPermission(int type, Application application) {
        switch (type) {
            case 1:
                return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(application) ? 1 : 0;
            case 5:
                return PermissionHelper.isNotificationAccessEnabled(application);
            case 8:
                return PermissionHelper.hasUsageStatsPermission(application);
            case 9:
                return PermissionHelper.isAccessibilityServiceEnabled(application);
            default:
                return -1;
        }
    }

    /** The permission types this system can lead the user to. */
    @Override
    public HashSet getEnabledPackages() {
        HashSet<Integer> types = new HashSet<>();
        types.add(1);
        types.add(5);
        types.add(8);
        types.add(9);
        return types;
    }
}
