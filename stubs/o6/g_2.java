// Stand-in for Facebook SDK internals: the feature manager's callbacks.
package o6;

public final class g_2 {
    private g_2() {
    }

    /** Runs once the app settings are fetched. */
    public interface a_2 {
        void a();
    }
}
