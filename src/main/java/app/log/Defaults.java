/*
 * Holds a default level of 0 and makes TagLogger initialize first.
 */
package app.log;

public final class Defaults {
    public static final int defaultLevel;

    static {
        defaultLevel = 0;
        boolean debugEnabled = TagLogger.debugEnabled;
    }
}
