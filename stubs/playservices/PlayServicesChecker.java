// Stand-in for Google Play services' version lookup (GoogleApiAvailabilityLight.getApkVersion).
package playservices;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PlayServicesChecker {
    private PlayServicesChecker() {}

    /** The installed Google Play services version code, or 0 when it is not installed. */
    public static int getApkVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
