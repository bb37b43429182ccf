/*
 * Logs a warning when the camera executor rejects a task and otherwise drops it, since nothing is
 * thrown and the task is never rerun.
 */
package app.callbacks;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class LoggingRejectionHandler implements RejectedExecutionHandler {

    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        Logger.warn("CameraExecutor", "A rejected execution occurred in CameraExecutor!");
    }
}
