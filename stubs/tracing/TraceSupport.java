// Stand-in for androidx tracing internal: the API level its trace calls are made for.
package tracing;

import android.os.Build;

public final class TraceSupport {
    public static final int apiLevel = Build.VERSION.SDK_INT;

    private TraceSupport() {}
}
