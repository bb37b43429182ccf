// Stand-in for Facebook SDK internals: the on-device processing manager; h records that its one-time setup was queued.
package o6;

public final class b_2 {
    public static final b_2 a = new b_2();
    /** Whether the one-time setup task has been queued. */
    public static boolean h;

    private b_2() {
    }
}
