// Stand-in for Firebase / Google Analytics measurement internals: checks on event parameter names and values.
package measurement;

import android.os.Bundle;
import android.util.Log;

public class MeasurementUtils {
    /** Names that are empty, too long or reserved ("firebase_", "google_", "ga_") are invalid. */
    public static boolean isInvalidParameterName(String name) {
        return name == null || name.isEmpty() || name.length() > 40
                || name.startsWith("firebase_") || name.startsWith("google_") || name.startsWith("ga_");
    }

    /** Whether a rejected value is worth an error report: a string, a number or a bundle. */
    public static boolean isReportableValue(Object value) {
        return value instanceof String || value instanceof Number || value instanceof Bundle;
    }

    public static void reportError(Object reporter, String appId, int code, String name, String value, int length) {
        Log.w("FA", "error " + code + (name == null ? "" : " for " + name));
    }

    /** Whether the value fits: a string up to maxLength characters, or any other accepted value. */
    public boolean O(String kind, int maxLength, String name, Object value) {
        return !(value instanceof String) || ((String) value).length() <= maxLength;
    }

    /** Puts the value in the bundle under the name. */
    public void D(String name, Object value, Bundle bundle) {
        if (value instanceof Long) {
            bundle.putLong(name, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(name, (Double) value);
        } else if (value != null) {
            bundle.putString(name, value.toString());
        }
    }
}
