// Stand-in for Facebook SDK internal (FacebookSdk): the application context it was set up with.
package app.sdk;

import android.content.Context;

import app.log.AppHolder;

public final class SdkLogger {
    private SdkLogger() {
    }

    public static Context getApplicationContext() {
        return AppHolder.application;
    }
}
