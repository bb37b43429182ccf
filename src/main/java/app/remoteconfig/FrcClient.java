package app.remoteconfig;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import frc.RemoteConfigInstance;

/**
 * Typed reads of raw remote-config values through FrcManager. Every read returns the empty value
 * (false, null, empty map) while FrcManager is not ready.
 */
public final class FrcClient {

    /** Called on refresh; values are read live from the instance, so nothing is held here. */
    public final void b() {
        FrcManager.log.debug("FrcClient refreshed");
    }

    /** Fetches the values from the server and activates them (refreshFromServer). */
    public final void u() {
        FrcManager.fetchAndActivate();
    }

    /** Whether the key has a remote or default value. */
    public final boolean c(String key) {
        return FrcManager.getBooleanValue(FrcManager.resolveTestKey(key));
    }

    /** The value as a boolean: "true", "1", "yes" and "on" (any case) are true. */
    public final boolean d(String key) {
        String value = o(key);
        if (value == null) {
            return false;
        }
        String lower = value.trim().toLowerCase();
        return lower.equals("true") || lower.equals("1") || lower.equals("yes") || lower.equals("on");
    }

    /** The value parsed as a JSON array, or null. */
    public final JSONArray g(String key) {
        String value = o(key);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new JSONArray(value);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The value parsed as a JSON object of strings; empty when absent or not an object. */
    public final HashMap l(String key) {
        HashMap<String, String> map = new HashMap<>();
        String value = o(key);
        if (TextUtils.isEmpty(value)) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(value);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                map.put(name, json.optString(name));
            }
        } catch (JSONException e) {
            FrcManager.log.warn("Value of " + key + " is not a JSON object", null);
        }
        return map;
    }

    /** The raw string value, or null when the key has none. */
    public final String o(String key) {
        RemoteConfigInstance frc = FrcManager.frc;
        if (!FrcManager.isFrcReady()) {
            return null;
        }
        String resolved = FrcManager.resolveTestKey(key);
        if (!FrcManager.getBooleanValue(resolved)) {
            return null;
        }
        return frc.getString(resolved);
    }
}
