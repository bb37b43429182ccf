// Stand-in for Google Mobile Ads SDK internals (obfuscated i9.d1): its logger.
package i9;

import android.util.Log;

public final class d1_2 {
    private d1_2() {
    }

    public static void l(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
