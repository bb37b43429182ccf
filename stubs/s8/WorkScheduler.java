// Stand-in for an SDK's work scheduler (obfuscated s8): its work runs on the scheduler's own dispatcher thread.
package s8;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkScheduler {
    /** The thread the work runs on. */
    public final ExecutorService dispatcher = Executors.newSingleThreadExecutor();
    /** The work this scheduler runs. */
    public final Runnable work;

    public WorkScheduler(Runnable work) {
        this.work = work;
    }
}
