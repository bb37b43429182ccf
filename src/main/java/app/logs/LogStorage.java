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

    public interface LogStorageListener {

    }
}
