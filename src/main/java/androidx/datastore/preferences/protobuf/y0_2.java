package androidx.datastore.preferences.protobuf;

/** The app's own merged state checks under this package. */
public final class y0_2 {

    private y0_2() {}

    /** Throws IllegalStateException with message unless condition holds. */
    public static void h(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** The same check with the message first; a null message gives an exception without one. */
    public static void l(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
