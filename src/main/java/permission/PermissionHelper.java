/*
 * Checks and opens special Android permission settings for the app. The check methods return 1
 * when granted and 0 otherwise. They read secure settings, the notification listener list, the
 * app-ops service or the all-files storage flag through the Application passed in. The open
 * methods start a system settings screen from an Activity and then show a guide dialog over it.
 * Apart from the static LOGGER, the methods share no state.
 */
package permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import java.util.Iterator;

import analytics.tracker.AnalyticsManager;
import app.log.TagLogger;


import androidx.core.app.NotificationManagerCompat;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class PermissionHelper {
    public static final TagLogger LOGGER = new TagLogger("PermissionHelper");

    /**
     * Returns 1 only when the global accessibility flag equals 1 and the enabled-services string
     * contains this package name as a case-insensitive substring; a missing setting or a null
     * services string gives 0.
     */
    public static int isAccessibilityServiceEnabled(Application application) {
        int enabled;
        try {
            enabled = Settings.Secure.getInt(application.getContentResolver(), "accessibility_enabled");
        } catch (Settings.SettingNotFoundException e) {
            LOGGER.error((String)null, e);
            enabled = 0;
        }

        if (enabled == 1) {
            String services = Settings.Secure.getString(application.getContentResolver(), "enabled_accessibility_services");
            if (services != null && services.toLowerCase().contains(application.getPackageName().toLowerCase())) {
                return 1;
            }
        }

        return 0;
    }

    /**
     * True on API 30 and later, where the all-files access permission exists.
     */
    public static boolean supportsAllFilesAccess() {
        return Build.VERSION.SDK_INT >= 30;
    }


    /**
     * Below API 30 this reports 1, since no separate grant exists there. The guard also keeps
     * Environment.isExternalStorageManager, added in API 30, from being called on older systems.
     */
    public static  int hasAllFilesAccess() {
        return Build.VERSION.SDK_INT < 30 ? 1 : (Environment.isExternalStorageManager() ? 1 : 0);
    }

    /**
     * Scans the packages with enabled notification listeners for an exact match on this package
     * name.
     */
    public static int isNotificationAccessEnabled(Application application) {
        String packageName = application.getPackageName();
        Iterator iterator = NotificationManagerCompat.getEnabledListenerPackages(application).iterator();

        while(iterator.hasNext()) {
            String pkg = (String)iterator.next();
            if (pkg.equals(packageName)) {
                return 1;
            }
        }

        return 0;
    }

    public static int hasUsageStatsPermission(Application application) {
        Context ctx = application.getApplicationContext();
        // -1 marks a failed lookup, since real uids are never negative; any exception while
        // reading the ApplicationInfo leaves it there and the method returns 0.
        int uid = -1;

        try {
            uid = ctx.getPackageManager().getApplicationInfo(application.getPackageName(), 0).uid;
        } catch (Exception e) {
            LOGGER.error((String)null, e);
        }

        if (uid < 0) {
            return 0;
        } else {
            AppOpsManager appOps = (AppOpsManager)application.getSystemService(Context.APP_OPS_SERVICE);
            if (appOps == null) {
                return 0;
            } else {
                // Only AppOpsManager.MODE_ALLOWED, whose value is 0, counts as granted; a default
                // or ignored mode returns 0.
                return appOps.checkOpNoThrow("android:get_usage_stats", uid, application.getPackageName()) == 0 ? 1 : 0;
            }
        }
    }

    /**
     * Tries the standard listener-settings action first, then an explicit settings component. Only
     * ActivityNotFoundException triggers the fallback, so other failures of the first start
     * propagate to the caller.
     */
    public static void openNotificationAccessSettings(Activity activity) {
        boolean success = true;
        try {
            activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        } catch (ActivityNotFoundException e) {
            // Fall back to the settings activity used by some older devices
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                activity.startActivity(intent);
            } catch (Exception e1) {
                LOGGER.error("Device not support Notification Access Settings, e: ", e1);
                success = false;
            }
        }

        // The guide dialog is shown only when one of the two screens was started.
        if (success) {
            CommonGuideDialogActivity.showGuideByType(0, activity);
        }

    }

    /**
     * The guide text embeds the app name. If the provider was never set, getAppNameProvider throws
     * IllegalStateException after the settings screen has already started; the catch then logs it
     * and sends the failure event.
     */
    public static void openAccessibilitySettings(Activity activity) {
        try {
            activity.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
            CommonGuideDialogActivity.showGuideWithMessage(activity, activity.getString(R.string.dialog_msg_find_and_enable, PermissionUtilFactory.getInstance().getAppNameProvider().getAppName()));
        } catch (Exception e) {
            LOGGER.error("Exception", e);
            AnalyticsManager.getInstance().sendEvent("jump_to_accessibility_permission_failed", null);
        }

    }

}
