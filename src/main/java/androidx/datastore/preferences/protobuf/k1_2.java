package androidx.datastore.preferences.protobuf;

import java.io.Closeable;
import java.io.IOException;

/**
 * The app's own merged helper under this package: quiet closing and a null check. Instances are
 * plain objects that callers hold as a lock or pass along as a listener token, and the printer
 * the application logs through.
 */
public final class k1_2 implements j6.a_2 {

    public k1_2() {
    }

    /** As the application's log printer: writes the line to android.util.Log. */
    @Override
    public void a(int level, String tag, String msg) {
        android.util.Log.println(level, tag, msg);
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
