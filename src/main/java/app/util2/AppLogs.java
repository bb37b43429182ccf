/*
 * Provides a shared logger, created for the AppLogs class through TagLogger.forClass.
 */
package app.util2;

import app.log.TagLogger;

public final class AppLogs {
    public static final TagLogger logger = TagLogger.forClass(AppLogs.class);
}
