package app.log;

import android.util.Log;

import logging.Logger;

/** The logger TagLogger writes through once initialised, and how its level is set. */
public final class LogConfig {
    public volatile Logger.Builder builder;
    public volatile Logger logger;

    /**
     * Maps the app's threshold (TagLogger: debug passes at 2 or lower, info at 3, warn at 4,
     * error at 5) to the lowest Android priority written.
     */
    public static int toLogLevel(int threshold) {
        if (threshold <= 2) {
            return Log.DEBUG;
        }
        if (threshold == 3) {
            return Log.INFO;
        }
        if (threshold == 4) {
            return Log.WARN;
        }
        return Log.ERROR;
    }
}
