// Stand-in for Firebase Performance internal: its build flags.
package flags;

public final class PerfBuildConfig {
    public static boolean debug = false;

    private PerfBuildConfig() {}
}
