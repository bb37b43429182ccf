/*
 * Stores the given context exactly as passed, without reducing it to the application context.
 */
package app.feature;

import android.content.Context;

public final class ContextOwner {
    public static volatile ContextOwner instance;

    public final Context context;

    public ContextOwner(Context context) {
        this.context = context;
    }
}
