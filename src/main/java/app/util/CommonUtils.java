package app.util;

/** General helpers; MainApplication registers this class's log tag. */
public final class CommonUtils {
    private CommonUtils() {}
}
