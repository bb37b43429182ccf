package androidx.datastore.preferences.protobuf;

import java.io.Closeable;
import java.io.IOException;

/**
 * The app's own merged helper under this package: quiet closing and a null check. Instances are
 * plain objects that callers hold as a lock or pass along as a listener token.
 */
public final class k1_2 {

    public k1_2() {
    }

    /** Requires a provided value to be non-null. */
    public static void d(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /** Closes closeable if it is non-null, ignoring an IOException. */
    public static void e(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
