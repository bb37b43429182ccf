package crash;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A crash shield and a non-fatal recorder. Code guarded by the shield first asks whether its
 * owner (usually its class) has crashed before; when the guarded code throws, the owner is
 * marked and the throwable recorded, so that part stays off for the rest of the process instead
 * of crashing the app again.
 */
public final class CrashReporter {
    private static final String TAG = "CrashReporter";
    private static final Set<Object> crashingObjects = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    private static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    /** Records a caught, non-fatal exception. */
    public void recordException(Throwable throwable) {
        if (throwable != null) {
            Log.w(TAG, "Non-fatal exception recorded", throwable);
        }
    }

    /** Whether the owner has thrown under the shield before. */
    public static boolean isCrashing(Object owner) {
        return owner != null && crashingObjects.contains(owner);
    }

    public static boolean isDisabled(Object owner) {
        return isCrashing(owner);
    }

    public static boolean isDisabledFor(Object owner) {
        return isCrashing(owner);
    }

    public static boolean isSafe(Object owner) {
        return isCrashing(owner);
    }

    /** Marks the owner as crashing and records the throwable. */
    public static void handleThrowable(Object owner, Throwable throwable) {
        if (owner == null) {
            return;
        }
        crashingObjects.add(owner);
        INSTANCE.recordException(throwable);
    }

    public static void handle(Object owner, Throwable throwable) {
        handleThrowable(owner, throwable);
    }

    public static void report(Object owner, Throwable throwable) {
        handleThrowable(owner, throwable);
    }
}
