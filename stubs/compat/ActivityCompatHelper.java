// Stand-in for androidx core internal: ActivityCompat's static state, read before a recreate.
package compat;

public final class ActivityCompatHelper {
    public static int mode;

    private ActivityCompatHelper() {}
}
