/*
 * Application base that sets up process-wide state at start-up. It publishes itself and a
 * main-thread handler through AppHolder, applies the app locale, gives secondary processes their
 * own WebView data directory, registers an ActivityTracker and forces light mode. The locale is
 * applied in attachBaseContext before onCreate and again on every configuration change. Subclasses
 * choose an override locale by returning it from resolveLocale.
 */
package app.log;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebView;

import app.util.LocaleUtils;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

// 应用基类
public class BaseApplication extends Application {
    public final ActivityTracker.ForegroundListener lifecycleListener = new ActivityTracker.ForegroundListener() {

    };

    @Override
    public void onCreate() {
        super.onCreate();
        AppHolder.application = this;
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread here because onCreate runs on it.
        AppHolder.handler = new Handler();
        LocaleUtils.applyLocale(this);
        try {
            int i = Build.VERSION.SDK_INT;
            // From API 28 each process that uses WebView needs its own data directory. A process
            // whose name differs from the package name, such as the package plus a ":sync" tail,
            // gets its name as the suffix, and the main process keeps the default.
            if (i >= 28) {
                String processName = null;
                if (i >= 28) {
                    processName = Application.getProcessName();

                } else {
                    ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    if (activityManager != null) {
                        List<RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                        if (runningAppProcesses != null && runningAppProcesses.size() > 0) {
                            Iterator<RunningAppProcessInfo> it = runningAppProcesses.iterator();
                            while (it.hasNext()) {
                                RunningAppProcessInfo runningAppProcessInfo = it.next();

                                if (runningAppProcessInfo.pid == android.os.Process.myPid()) {
                                    processName = runningAppProcessInfo.processName;

                                    break;
                                }
                            }
                        }
                    }
                }
                String packageName = getPackageName();
                if (!(processName == null || packageName.equals(processName))) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Throwable th) {
            // Any failure in this block, including setDataDirectorySuffix throwing, is swallowed
            // so that start-up continues; the only step taken is creating the SharedInstance
            // singleton.
            SharedInstance.getInstance();
        }

        // Registered near the end of onCreate, so the tracker does not see activity callbacks that
        // come before this point.
        ActivityTracker activityTracker = new ActivityTracker();
        activityTracker.listener = lifecycleListener;
        registerActivityLifecycleCallbacks(activityTracker);

        // Forces night mode 1 (MODE_NIGHT_NO); AppCompat updates every live delegate at once.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        LocaleUtils.applyLocale(this);
    }

    public Locale resolveLocale(Context aContext) {
        return null;
    }

    @Override
    public void attachBaseContext(Context appContext) {
        // Here resolveLocale returns null, so by default the base context is wrapped without
        // changing LocaleUtils. An override first records the system default once as
        // fallbackLocale and then replaces appLocale.
        Locale overrideLocale = resolveLocale(appContext);
        if (overrideLocale != null) {
            if (LocaleUtils.fallbackLocale == null) {
                LocaleUtils.fallbackLocale = Locale.getDefault();
            }
            LocaleUtils.appLocale = overrideLocale;
        }
        super.attachBaseContext(LocaleUtils.wrapContext(appContext));

    }
}
