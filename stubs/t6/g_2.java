// Stand-in for an obfuscated SDK internal (t6.g): holds the callback told when a file is ready.
package t6;

import java.io.File;

public final class g_2 {
    private g_2() {
    }

    /** Told when a file is ready. */
    public interface a_2 {
        void a(File file);
    }
}
