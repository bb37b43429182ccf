/*
 * Holds one static, process-wide callback; null means none registered.
 */
package app.billing;

public final class ListenerHolder {
    public static Callback listener;

    public static boolean hasListener() {
        return listener != null;
    }

    public interface Callback {
    }
}
