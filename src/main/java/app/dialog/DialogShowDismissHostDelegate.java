/*
 * Shows and dismisses DialogFragments for an activity or fragment so that no show is lost to a
 * saved instance state. A show asked for after the FragmentManager has saved its state is wrapped
 * in a DispatchTask and queued in pendingShows with its tag. The ActivityLifecycleObserver
 * registered in the constructor runs and clears that queue on the owner's next resume. Dismissing
 * by tag removes a live fragment and also drops queued shows for that tag, and hasDialog checks
 * both places.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Iterator;

import app.dispatch.DispatchTask;
import app.log.TagLogger;

public final class DialogShowDismissHostDelegate {

    public static final TagLogger logger = new TagLogger("DialogShowDismissHostDelegate");

    public final FragmentManager fragmentManager;

    public final LifecycleOwner owner;

    public final FragmentActivity activity;

    /**
     * Shows waiting for the next ON_RESUME, kept in request order. Nothing checks for duplicates
     * on add, so one tag may be queued more than once.
     */
    public final ArrayList<PendingShow> pendingShows = new ArrayList<>();

    public DialogShowDismissHostDelegate(FragmentManager fragmentManager, LifecycleOwner owner,
                                         FragmentActivity activity) {
        this.fragmentManager = fragmentManager;
        this.owner = owner;
        this.activity = activity;
        // The drain is tied to owner's lifecycle, and owner need not be the same object as
        // activity.
        owner.getLifecycle().addObserver(new ActivityLifecycleObserver(this));
    }

    public void showDialogFragmentSafely(DialogFragment dialog, String tag) {
        logger.debug("--> showDialogFragmentSafely, tag:" + tag
                + ", StateSaved: " + fragmentManager.isStateSaved()
                + ", Owner:" + owner.getClass().getSimpleName()
                + ", activity:" + activity.getClass().getSimpleName());

        // show commits a transaction, and a commit after onSaveInstanceState throws
        // IllegalStateException, so saved state leads to the queue instead.
        if (!fragmentManager.isStateSaved()) {
            dialog.show(fragmentManager, tag);

            if (!activity.isDestroyed()) {
                try {
                    // Runs the show transaction at once so that findFragmentByTag finds the dialog
                    // straight away. It is skipped for a destroyed activity, and an
                    // IllegalStateException here is only logged.
                    fragmentManager.executePendingTransactions();
                } catch (IllegalStateException e) {
                    logger.error(null, e);
                }
            }
        } else {
            // State already saved: show it again on the next resume.
            logger.debug("--> Delay show dialog, tag:" + tag + ", state saved: true"
                    + ", Owner:" + owner.getClass().getSimpleName()
                    + ", activity:" + activity.getClass().getSimpleName());

            // The task holds this delegate, the dialog and the tag, and the resume observer runs
            // it.
            Runnable delayRunnable = new DispatchTask(this, dialog, tag);

            pendingShows.add(new PendingShow(delayRunnable, tag));
        }
    }

    public void dismissDialogFragmentSafely(String tag) {
        DialogFragment dialog = (DialogFragment) fragmentManager.findFragmentByTag(tag);

        logger.debug("--> dismissDialogFragmentSafely, tag:" + tag
                + ", StateSaved: " + fragmentManager.isStateSaved()
                + ", dialog exist:" + (dialog != null)
                + ", Owner:" + owner.getClass().getSimpleName()
                + ", activity:" + activity.getClass().getSimpleName());

        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }

        // may have some show dialog runnable waiting for activity get into resumed stated.
        if (tag != null) {
            // An explicit iterator is used because removing inside a for-each would throw
            // ConcurrentModificationException. Every queued entry with this tag is dropped, not
            // only the first.
            Iterator<PendingShow> iterator = pendingShows.iterator();
            while (iterator.hasNext()) {
                PendingShow next = iterator.next();
                if (tag.equals(next.tag)) {
                    logger.debug("--> dialog show delay runnable removed, tag: " + tag
                            + ", Owner:" + owner.getClass().getSimpleName()
                            + ", activity:" + activity.getClass().getSimpleName());
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 给定的tag的dialog，是否存在或者即将显示在UI中。
     */
    public boolean hasDialog(String tag) {
        // A committed fragment is looked for first, and the queue is scanned only when none is
        // found. A null tag never matches a queued entry, because null entry tags are skipped and
        // equals(null) is false.
        boolean has = false;

        // 1. 存在。
        DialogFragment dialog = (DialogFragment) fragmentManager.findFragmentByTag(tag);
        if (dialog != null) {
            has = true;
        } else {
            // 2. 等待显示。
            for (PendingShow pendingShow : pendingShows) {
                String pendingTag = pendingShow.tag;
                if (pendingTag != null && pendingTag.equals(tag)) {
                    has = true;
                    break;
                }
            }
        }

        return has;
    }

    public static final class PendingShow {
        public final Runnable runnable;
        public final String tag;

        public PendingShow(Runnable runnable, String tag) {
            this.runnable = runnable;
            this.tag = tag;
        }
    }
}
