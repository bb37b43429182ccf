/*
 * Holds the application and a main-thread handler in static fields, which BaseApplication.onCreate
 * sets; post needs the handler to be set first.
 */
package app.log;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;

public final class AppHolder {
    @SuppressLint(value = {"StaticFieldLeak"})
    public static Application application;
    public static Handler handler;

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
