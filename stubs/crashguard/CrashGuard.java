// Stand-in for Facebook SDK internal: whether the SDK's crash guard is on.
package crashguard;

public final class CrashGuard {
    public static volatile boolean enabled;

    private CrashGuard() {
    }
}
