// Stand-in for a Firebase internal (obfuscated fd.t0): the shared background executor of its task helpers.
package fd;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class t0_2 {
    public static final ExecutorService a = Executors.newCachedThreadPool();

    private t0_2() {
    }
}
