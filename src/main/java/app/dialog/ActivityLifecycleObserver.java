/*
 * Replays the dialog shows that its host delegate queued while the fragment state was saved. On
 * each ON_RESUME it runs every queued runnable in list order, empties the queue, and logs the
 * host's saved-state flag and the queue size. All other lifecycle events are ignored.
 */
package app.dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {

    public final DialogShowDismissHostDelegate host;

    public ActivityLifecycleObserver(DialogShowDismissHostDelegate host) {
        this.host = host;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!host.pendingShows.isEmpty()) {
                for (DialogShowDismissHostDelegate.PendingShow show : host.pendingShows) {
                    DialogShowDismissHostDelegate.logger.debug("--> onResume, delayRunnable run, tag: " + show.tag);
                    show.runnable.run();
                }
                // The list is cleared once after the loop rather than per item, so the for-each
                // never sees the list change under it.
                host.pendingShows.clear();
            }

            // This runs after the clear, and the branch above runs only when the list was
            // non-empty, so the size logged here is always zero.
            DialogShowDismissHostDelegate.logger.debug("onResume, StateSaved: " + host.fragmentManager.isStateSaved()
                    + ", mDelayUntilResumeRunnableList size:" + host.pendingShows.size()
                    + ", Owner:" + host.owner.getClass().getSimpleName()
                    + ", activity:" + host.activity.getClass().getSimpleName());
        }
    }
}
