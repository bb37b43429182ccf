// Stand-in for the Facebook SDK's Utility (obfuscated z0_2).
package com.facebook.internal;

import android.os.Looper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdkcore.SdkSettings;

public final class z0_2 {
    public static final z0_2 a = new z0_2();

    private z0_2() {
    }

    /** Whether data processing is restricted: nothing is processed for a server here, so yes. */
    public static boolean y() {
        return true;
    }

    /** The hex digest of bytes with the given algorithm, or null if it is unknown. */
    public static String u(String algorithm, byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(bytes)) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** The object's entries as a map; nested objects become maps too, JSON null stays JSONObject.NULL. */
    public static Map<String, Object> convertJSONObjectToHashMap(JSONObject object) {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.opt(key);
            map.put(key, value instanceof JSONObject ? convertJSONObjectToHashMap((JSONObject) value) : value);
        }
        return map;
    }

    /** The array's items as strings, in order. */
    public static List<String> convertJSONArrayToList(JSONArray array) throws JSONException {
        ArrayList<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    /** Runs the task off the main thread: at once when called off it, else on the SDK's executor. */
    public static void runOnNonUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            SdkSettings.getExecutor().execute(task);
        } else {
            task.run();
        }
    }
}
