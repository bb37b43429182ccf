/*
 * Installed as the uncaught-exception handler. It checks the crash against a "CrashReport" entry
 * in the remote config, and when any listed rule matches it sets "has_crash_happened" in the
 * "main" preferences. It then starts a TaskRunnable thread with the throwable and hands the crash
 * to previousHandler. context and previousHandler must both be set before a crash arrives.
 */
package app.util2;

import app.remoteconfig.JsonArrayWrapper;
import app.remoteconfig.JsonObjectWrapper;
import app.remoteconfig.RemoteConfigManager2;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;

import app.dispatch.TaskRunnable;
import app.log.TagLogger;

/**
 * Marks crashes listed in the remote config in the preferences and passes every crash on to the previous handler.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler
{
    public static volatile CrashHandler instance;
    public static final TagLogger log = new TagLogger(TagLogger.decodeString(""));

    /**
     * Receives every crash after this handler finishes, so the usual crash handling still runs.
     */
    public static Thread.UncaughtExceptionHandler previousHandler;

    public Context context;

    /**
     * Builds "<root>/logs/Crash.log" under the external files directory, falling back to the
     * external cache directory when the files directory is null.
     */
    public static String crashLogPath(ContextWrapper cw)
    {
        File extAppDir = cw.getExternalFilesDir(null);
        String root = extAppDir == null ? cw.getExternalCacheDir().toString() : extAppDir.toString();
        return root + File.separator + "logs" + File.separator + "Crash.log";
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e)
    {
        TagLogger retailerLog = AdNetworkNames.log;
        JsonObjectWrapper crashReport = RemoteConfigManager2.getInstance().getObject("app", "CrashReport");
        boolean enabled = false;
        // A missing config object or a missing "enabled" key leaves matching off.
        if (crashReport != null) {
            enabled = crashReport.getBoolean("enabled", false);
        }

        if (enabled) {
            // The "class" and "message" arrays are read in parallel by index, so the message array
            // needs at least as many entries as the class array.
            JsonArrayWrapper classNameArray = crashReport.getArray("class");
            JsonArrayWrapper exceptionArray = crashReport.getArray("message");
            if (classNameArray != null && classNameArray.length() > 0) {
                for (int i = 0; i < classNameArray.length(); i++) {
                    String crashClassName = classNameArray.getString(i);
                    String crashException = exceptionArray.getString(i);
                    if (TextUtils.isEmpty(crashClassName) && TextUtils.isEmpty(crashException)) {
                        SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                        if (editor != null) {
                            editor.putBoolean("has_crash_happened", true);
                            editor.apply();
                        }
                    } else if (!TextUtils.isEmpty(crashClassName) && TextUtils.isEmpty(crashException)) {
                        // Class.toString gives "class " plus the full name, so partial names
                        // match. For example, a rule "NullPointer" matches a NullPointerException
                        // because "class java.lang.NullPointerException" contains it.
                        if (e.getClass().toString().contains(crashClassName)) {
                            SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                            if (editor != null) {
                                editor.putBoolean("has_crash_happened", true);
                                editor.apply();
                            }
                        }
                    } else if (TextUtils.isEmpty(crashClassName) && TextUtils.isEmpty(crashException)) {
                        if (e.getMessage() != null && e.getMessage().contains(crashException)) {
                            SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                            if (editor != null) {
                                editor.putBoolean("has_crash_happened", true);
                                editor.apply();
                            }
                        }
                    } else if (e.getMessage() != null && e.getMessage().contains(crashException) && e.getClass().toString().contains(crashClassName)) {
                        SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                        if (editor != null) {
                            editor.putBoolean("has_crash_happened", true);
                            editor.apply();
                        }
                    }
                }
            }
        }

        // Runs whether or not any rule matched or the config was enabled.
        new Thread(new TaskRunnable(e, 5)).start();
        // pass the crash on to the previous handler
        previousHandler.uncaughtException(thread, e);
    }
}
