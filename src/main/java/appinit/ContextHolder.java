/*
 * Holds a Context in a final field so it can be passed wherever a SupportedLanguages is expected.
 */
package appinit;

import android.content.Context;

import push.SupportedLanguages;

public final class ContextHolder implements SupportedLanguages {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
