/*
 * Keeps one process-wide ConsentManager that holds the application context. getInstance checks
 * instance, then rechecks it under the class lock before constructing.
 */
package app.util2;

import android.content.Context;

import app.log.TagLogger;

public final class ConsentManager
{
    public static final TagLogger log = TagLogger.forClass(ConsentManager.class);

    public static ConsentManager instance = null;
    public final Context appContext;

    public ConsentManager(Context context)
    {
        super();
        this.appContext = context;
    }

    public static final ConsentManager getInstance(Context context)
    {
        if (instance == null) {
            synchronized (ConsentManager.class) {
                if (instance == null) {
                    // Stores the application context rather than the caller's context, so no
                    // Activity is kept alive. Contexts passed in later calls are ignored.
                    instance = new ConsentManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
