// Stand-in for Firebase Performance internal: the config flag naming the log source.
package perfconfig;

import java.util.HashMap;
import java.util.Map;

public final class LogSourceFlag {
    public static LogSourceFlag instance;
    /** Remote values and the log source each stands for. */
    public static final Map<Long, String> sourceNames = new HashMap<>();

    /** The device-cache key of the flag. */
    public final String key = "com.google.firebase.perf.LogSourceName";
}
