/*
 * Calls TagLogger.forClass for this class once, when the class is initialized.
 */
package app.util;

import app.log.TagLogger;

public final class LogInitializer {

    static {
        TagLogger.forClass(LogInitializer.class);
    }
}
