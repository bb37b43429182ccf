// Stand-in for Google Mobile Ads SDK: its client-side logger; it writes to the Android log under the tag "Ads".
package j9;

import android.util.Log;

public final class j_2 {
    private static final String TAG = "Ads";

    private j_2() {
    }

    /** Logs at debug level. */
    public static void c(String message, Throwable throwable) {
        Log.d(TAG, message, throwable);
    }

    /** Logs an error. */
    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    /** Logs a warning. */
    public static void h(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
