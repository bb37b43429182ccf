/*
 * Logs whether a Remote Config fetch-and-activate task succeeded, releases the latch shared with
 * the thread that FrcManager.fetchAndActivate starts, and then posts an n_2 built from the
 * finished task through AppHolder. The latch is counted down whether or not the task succeeded.
 */
package app.remoteconfig;

import androidx.activity.n_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

import app.log.AppHolder;
import app.log.TagLogger;

public final class FetchCompleteListener implements OnCompleteListener {

    /**
     * Latch created with a count of one by FrcManager.fetchAndActivate; this listener is what
     * brings it to zero.
     */
    public final CountDownLatch latch;

    public FetchCompleteListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void onComplete(Task task) {
        TagLogger logger = FrcManager.log;
        StringBuilder message = new StringBuilder("Fetch and activate complete. Result: ");
        boolean successful = task.isSuccessful();
        message.append(successful);
        logger.debug(message.toString());
        this.latch.countDown();
        // The post happens only after the count-down, so the latch is already released when the
        // posted n_2 is queued.
        AppHolder.post(new n_2(task, 11));
    }
}
