/*
 * Lazily creates one process-wide holder for the application context. Double-checked locking on a
 * volatile field means every thread sees a fully built instance.
 */
package app.feature;

import android.annotation.SuppressLint;
import android.content.Context;

import app.log.TagLogger;

public final class AppContextHolder {
    @SuppressLint({"StaticFieldLeak"})
    public static volatile AppContextHolder instance;

    static {
        TagLogger.forClass(AppContextHolder.class);
    }

    public final Context appContext;

    public AppContextHolder(Context context) {
        // Stores the application context rather than the caller's, so an activity passed in is not
        // kept alive by the static instance.
        this.appContext = context.getApplicationContext();
    }

    public static AppContextHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder(context);
                }
            }

        }

        return instance;
    }
}
