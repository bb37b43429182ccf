package app.logs;

import android.content.Context;

public final class LogStorage {

    public final Context context;

    public LogStorage(Context context) {
        this.context = context;
    }

    public LogStorageListener listener;

    public boolean dirty;

    public static LogStorage instance;

    /**
     * Double-checked creation: only the first caller's context is kept and later contexts are
     * ignored.
     */
    public static LogStorage getInstance(Context context) {
        if (LogStorage.instance == null) {
            synchronized (LogStorage.class) {
                if (LogStorage.instance == null) {
                    LogStorage.instance = new LogStorage(context);
                }
            }
        }

        return LogStorage.instance;
    }

    public static final class Builder {

    }

    /** Where the app's log files are written. */
    public interface LogStorageListener {
        String getLogDir();
    }

    /** The feedback types the feedback screen offers; null means none. */
    public TypeProvider typeProvider;

    public interface TypeProvider {
        java.util.List<KeyValue> getFeedbackTypes();
    }

    /** The parameters a feedback report is sent with (app name, version and log location come from the storage). */
    public static final class Parameters {
    }
}
