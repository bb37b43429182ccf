/*
 * Keeps the application context of whatever context it is given, with a static field that can hold
 * one shared instance.
 */
package app.feature;

import android.annotation.SuppressLint;
import android.content.Context;

import app.log.TagLogger;

public final class ContextCache {
    @SuppressLint({"StaticFieldLeak"})
    public static ContextCache instance;

    static {
        TagLogger.forClass(ContextCache.class);
    }

    public final Context context;

    public ContextCache(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
    }
}
