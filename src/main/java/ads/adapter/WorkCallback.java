package ads.adapter;

import s8.WorkScheduler;

/**
 * Runs a work scheduler's work; app.callbacks.TaskRunnable2 submits it to the scheduler's
 * dispatcher.
 */
public final class WorkCallback implements Runnable {
    public final WorkScheduler scheduler;

    public WorkCallback(WorkScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        scheduler.work.run();
    }
}
