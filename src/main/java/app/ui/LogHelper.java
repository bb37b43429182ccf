package app.ui;

import app.log.TagLogger;

/** Small helpers that build a log line from parts and write it to a TagLogger. */
public final class LogHelper {
    private LogHelper() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends the value to the builder and logs the result at debug level. */
    public static void appendAndLog(StringBuilder builder, Object value, TagLogger logger) {
        builder.append(value);
        logger.debug(builder.toString());
    }

    public static void logAppended(StringBuilder builder, Object value, TagLogger logger) {
        appendAndLog(builder, value, logger);
    }

    public static void logMessage(StringBuilder builder, Object value, TagLogger logger) {
        appendAndLog(builder, value, logger);
    }

    /** Logs prefix + value at debug level. */
    public static void debug(String prefix, Object value, TagLogger logger) {
        logger.debug(prefix + value);
    }

    public static void log(String prefix, Object value, TagLogger logger) {
        debug(prefix, value, logger);
    }

    public static void logDebug(String prefix, Object value, TagLogger logger) {
        debug(prefix, value, logger);
    }

    public static void logConcat(String prefix, Object value, TagLogger logger) {
        debug(prefix, value, logger);
    }

    public static void logValue(String prefix, Object value, TagLogger logger) {
        debug(prefix, value, logger);
    }

    public static void logWithPrefix(String prefix, Object value, TagLogger logger) {
        debug(prefix, value, logger);
    }

    /** Logs prefix + value at error level. */
    public static void logError(String prefix, Object value, TagLogger logger) {
        logger.error(prefix + value, null);
    }
}
