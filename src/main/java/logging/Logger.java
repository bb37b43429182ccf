package logging;

import android.util.Log;

/** Writes log lines to android.util.Log under one tag, dropping those below the level. */
public final class Logger {
    public final String tag;
    public final int level;

    public Logger(Builder builder) {
        this.tag = builder.tag;
        this.level = builder.level;
    }

    public static final class Builder {
        public String tag = "ThApp";
        /** Lowest Android priority written (2 verbose ... 6 error). */
        public int level = Log.VERBOSE;
    }

    public void log(int priority, String message) {
        if (priority >= this.level) {
            Log.println(priority, this.tag, message == null ? "null" : message);
        }
    }

    public void log(int priority, Throwable throwable) {
        log(priority, Log.getStackTraceString(throwable));
    }

    public void log(int priority, String message, Throwable throwable) {
        log(priority, message + "\n" + Log.getStackTraceString(throwable));
    }
}
