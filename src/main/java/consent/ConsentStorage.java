package consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The stored IAB TCF consent string, kept where consent tools put it (default preferences). */
public final class ConsentStorage {
    public static final String KEY_TC_STRING = "IABTCF_TCString";

    private ConsentStorage() {
    }

    public static String read(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences == null ? null : preferences.getString(KEY_TC_STRING, null);
    }

    /** Stores the TC string; null removes it. */
    public static void write(Context context, String tcString) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (tcString == null) {
            editor.remove(KEY_TC_STRING);
        } else {
            editor.putString(KEY_TC_STRING, tcString);
        }
        editor.apply();
    }
}
