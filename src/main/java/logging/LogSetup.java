/*
 * Creates a tag logger for this class once, at class initialization, and discards it.
 */
package logging;

import app.log.TagLogger;

public final class LogSetup {

    static {
        TagLogger.forClass(LogSetup.class);
    }

}
