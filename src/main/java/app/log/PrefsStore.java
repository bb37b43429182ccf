/*
 * Wraps one named private SharedPreferences file, so callers pass a Context and a key instead of
 * handling the preferences object. A read returns the given default, or 0.0 for floats, when the
 * key is missing or no preferences object is available. Writes go through a fresh editor and
 * apply, which updates memory at once and writes to disk in the background. Parameter order
 * differs between methods, so check it at each call.
 */
package app.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public final class PrefsStore {
    public final String prefsName;

    public PrefsStore(String prefsName) {
        this.prefsName = prefsName;
    }

    public final Editor getEditor(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences sp = context.getSharedPreferences(this.prefsName, 0);
        if (sp == null) {
            return null;
        }
        return sp.edit();
    }

    /**
     * The editor obtained here is fresh and holds no edits. commit writes synchronously, and its
     * success result is dropped.
     */
    public final void commit(Context context) {
        Editor editor = getEditor(context);
        if (editor == null) {
            return;
        }
        editor.commit();
    }

    public final float getFloat(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(this.prefsName, 0);
        if (sp == null) {
            return 0.0f;
        }
        return sp.getFloat(key, 0.0f);
    }

    /**
     * Here the default value comes before the key, and in getLong it comes first of all.
     */
    public final int getInt(Context context, int defaultValue, String key) {
        SharedPreferences sp = context.getSharedPreferences(this.prefsName, 0);
        if (sp == null) {
            return defaultValue;
        }
        return sp.getInt(key, defaultValue);
    }

    public final long getLong(long defaultValue, Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(this.prefsName, 0);
        if (sp == null) {
            return defaultValue;
        }
        return sp.getLong(key, defaultValue);
    }


    public final String getString(Context context, String key, String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(this.prefsName, 0);
        if (sp == null) {
            return defaultValue;
        }
        return sp.getString(key, defaultValue);
    }

    public final boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(this.prefsName, 0);
        if (sp == null) {
            return defaultValue;
        }
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * Unlike the other writers, putFloat reports nothing when no editor is available.
     */
    public final void putFloat(Context context, String key, float value) {
        Editor editor = getEditor(context);
        if (editor == null) {
            return;
        }
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * Returns false only when no editor could be obtained. True means apply queued the change, not
     * that it reached disk.
     */
    public final boolean putLong(long value, Context context, String key) {
        Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putLong(key, value);
        editor.apply();
        return true;
    }

    public final boolean putInt(Context context, int value, String key) {
        Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putInt(key, value);
        editor.apply();
        return true;
    }

    public final boolean putString(Context context, String key, String value) {
        Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putString(key, value);
        editor.apply();
        return true;
    }

    public final boolean putBoolean(Context context, String key, boolean value) {
        Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putBoolean(key, value);
        editor.apply();
        return true;
    }

}
