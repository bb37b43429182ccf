// Stand-in for Facebook SDK: its settings (app id from the manifest, the executor for background work).
package sdkcore;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.concurrent.Executor;

import app.log.AppHolder;

public final class SdkSettings {
    public static final SdkSettings INSTANCE = new SdkSettings();

    private SdkSettings() {
    }

    /** The app id from the manifest meta-data "com.facebook.sdk.ApplicationId", or null. */
    public static String getAppId() {
        Object value = metaData("com.facebook.sdk.ApplicationId");
        return value == null ? null : String.valueOf(value);
    }

    /** The executor background work runs on. */
    public static Executor getExecutor() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }

    /** A value of the application's manifest meta-data, or null. */
    static Object metaData(String key) {
        Application application = AppHolder.application;
        if (application == null) {
            return null;
        }
        try {
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
