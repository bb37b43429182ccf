// Stand-in for the XLog logging library: the platform it reports its own warnings through.
package h6;

import android.util.Log;

public final class a_2 {
    public static final a_2 a = new a_2();

    /** Warns that the library is initialised a second time. */
    public void d() {
        Log.w("X-LOG", "XLog is already initialized, do not initialize again");
    }
}
