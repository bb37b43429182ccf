// Stand-in for Facebook SDK internal AppEventUtility: facts about the device app events are sent from.
package appevents;

import android.os.Build;

public final class EventUtils {
    private EventUtils() {}

    /** Whether this runs on an emulator, judged by the build's fingerprint, model and product. */
    public static boolean isEmulator() {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String product = String.valueOf(Build.PRODUCT);
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for x86")
                || product.contains("sdk") || product.contains("emulator");
    }
}
