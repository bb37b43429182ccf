package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads a preferences file by name; m is the in-app browser's "secure_browser" file.
 */
public final class q4_2 {
    public static final q4_2 m = new q4_2("secure_browser");

    public final String name;

    public q4_2(String name) {
        this.name = name;
    }

    /** The string stored under key, or defaultValue when the file or the key is missing. */
    public String f(Context context, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }
}
