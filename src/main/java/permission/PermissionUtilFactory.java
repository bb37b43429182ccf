/*
 * Holds two pieces of process-wide state: a lazily created factory singleton that carries the app
 * name provider, and a lazily chosen PermissionUtil matched to the device's system build.
 * getPermissionUtil inspects system properties and Build fields on its first call. It caches the
 * result in a static field and returns that cached object on every later call.
 */
package permission;

import android.os.Build;
import android.text.TextUtils;

import app.util.SystemUtils;

import devicecheck.SpecialRomChecker;

import devicepermission.DefaultPermissionUtil;
import devicepermission.HuaweiPermissionUtil;
import devicepermission.OnePlusPermissionUtil;
import devicepermission.OppoPermissionUtil;
import devicepermission.SpecialRomPermissionUtil;
import devicepermission.VivoPermissionUtil;
import devicepermission.XiaomiPermissionUtil;

public final class PermissionUtilFactory {

    public static  PermissionUtil permissionUtil ;

    public static volatile PermissionUtilFactory instance = null;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static PermissionUtilFactory getInstance() {
        if (instance == null) {
            synchronized (PermissionUtilFactory.class) {
                if (instance == null) {
                    instance = new PermissionUtilFactory();
                }
            }
        }
        return instance;
    }

    public static PermissionUtil getPermissionUtil() {
        if(permissionUtil != null) {
            return permissionUtil;
        }
        // Pick the implementation that matches the device's ROM
        if (SpecialRomChecker.isMatched()) {
            permissionUtil = new SpecialRomPermissionUtil();
        } else if (SystemUtils.getSystemProperty("ro.build.display.id").toLowerCase().contains("oneplus")) {
            permissionUtil = new OnePlusPermissionUtil();
        } else if (!TextUtils.isEmpty(SystemUtils.getSystemProperty("ro.miui.ui.version.name"))) {
            permissionUtil = new XiaomiPermissionUtil();
        } else if (!TextUtils.isEmpty(SystemUtils.getSystemProperty("ro.build.version.opporom"))) {
            permissionUtil = new OppoPermissionUtil();
        } else if (Build.MODEL.contains("vivo") || Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            permissionUtil = new VivoPermissionUtil();
        } else if (!TextUtils.isEmpty(SystemUtils.getSystemProperty("ro.build.version.emui"))
                || Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            permissionUtil = new HuaweiPermissionUtil();
        } else {
            permissionUtil = new DefaultPermissionUtil();
        }
        return permissionUtil;
    }

    public AppNameProvider appNameProvider;

    /**
     * Throws IllegalStateException while appNameProvider is still null, so the public field must
     * be assigned before any caller asks for the app name.
     */
    public final AppNameProvider getAppNameProvider() {
        if (this.appNameProvider == null) {
            throw new IllegalStateException("Call init first!");
        }
        return this.appNameProvider;
    }
}
