// Stand-in for Facebook SDK internal: whether the SDK's crash shield is on.
package crashreport;

public final class CrashShieldState {
    public static volatile boolean enabled;

    private CrashShieldState() {
    }
}
