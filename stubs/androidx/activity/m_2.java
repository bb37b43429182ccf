// Stand-in for androidx.activity internal (obfuscated m_2): a runnable held for the next frame, run at most once.
package androidx.activity;

public final class m_2 {
    /** The pending runnable; null once it has run. */
    public Runnable b;

    public m_2(Runnable runnable) {
        this.b = runnable;
    }

    /** Runs m's pending runnable, if any, and drops it. */
    public static void a(m_2 m) {
        Runnable runnable = m.b;
        if (runnable != null) {
            m.b = null;
            runnable.run();
        }
    }
}
