/*
 * Gives the package one shared logger tagged with this class.
 */
package app.feature;

import app.log.TagLogger;

public final class AppLog {
    public static final TagLogger log = TagLogger.forClass(AppLog.class);
}
