// Stand-in for the Firebase default app: the application context stands for it.
package appcore;

import android.content.Context;

import app.log.AppHolder;

public final class CoreApp {
    private CoreApp() {}

    /** The default app: here the application, set by MainApplication at start. */
    public static Context getDefault() {
        return AppHolder.application;
    }
}
