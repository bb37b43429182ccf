package prefs;

import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * A list of strings kept in one preference, each item followed by the separator. Saving
 * (SwitchTaskRunnable kind 9) writes the items under key while holding the list's lock.
 */
public final class PreferenceQueue {
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;
    public final ArrayList<String> items = new ArrayList<>();

    public PreferenceQueue(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
        String stored = preferences.getString(key, "");
        if (stored != null && !stored.isEmpty()) {
            for (String item : stored.split(java.util.regex.Pattern.quote(separator), -1)) {
                if (!item.isEmpty()) {
                    items.add(item);
                }
            }
        }
    }
}
