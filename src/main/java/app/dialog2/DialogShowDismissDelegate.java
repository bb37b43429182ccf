/*
 * Helper owned by one DialogFragment that shows it from a parent fragment or an activity and
 * dismisses it again. When the host is a DialogFragmentBase or a ThinkActivity, the show goes
 * through the host's delegate. That delegate first dismisses any dialog already shown or queued
 * under the same tag, and the tag is kept in pendingTag. Other hosts get an immediate showNow.
 * showPendingDialog uses the kept tag to clear a queued show before dismissing the owner.
 */
package app.dialog2;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog.DialogShowDismissHostDelegate;
import app.dialog.ThinkActivity;
import app.fragment.DialogFragmentBase;
import app.log.TagLogger;

public final class DialogShowDismissDelegate {
    public static final TagLogger logger =
            new TagLogger("DialogShowDismissDelegate");

    public final DialogFragment owner;

    /**
     * Set only when a show went through a host delegate, and cleared by showPendingDialog for a
     * ThinkActivity host.
     */
    public String pendingTag;

    public DialogShowDismissDelegate(DialogFragment owner) {

        this.owner = owner;
    }

    /**
     * Removes any queued show of the remembered tag from a ThinkActivity host, clears the tag,
     * then calls dismissAllowingStateLoss on the owner. A null or finishing activity does nothing.
     */
    public final void showPendingDialog(FragmentActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (activity instanceof ThinkActivity && pendingTag != null) {
                DialogShowDismissHostDelegate dialogManager = ((ThinkActivity) activity).dialogManager;
                dialogManager.dismissDialogFragmentSafely(pendingTag);
                pendingTag = null;
            }

            owner.dismissAllowingStateLoss();
        }
    }

    public final void showDialog(Fragment parent,
                    String tag) {
        if (parent == null) {
            return;
        }

        DialogFragment owner = this.owner;
        if (parent instanceof DialogFragmentBase) {
            DialogFragmentBase dialogFragmentBase = (DialogFragmentBase) parent;
            // Dismissing first means a repeat show under the same tag replaces the existing or
            // queued dialog instead of adding a second one.
            if (dialogFragmentBase.dialogDelegate.hasDialog(tag)) {
                logger.debug("hasShownOrWillShowWhenOnResume, dismiss first, tag:".concat(tag));
                dialogFragmentBase.dialogDelegate.dismissDialogFragmentSafely(tag);
            }
            dialogFragmentBase.showDialog(owner, tag);

            pendingTag = tag;
        } else {
            FragmentManager fragmentManager = parent.getChildFragmentManager();
            // showNow commits and runs the transaction at once, so it throws if the child
            // manager's state is already saved.
            owner.showNow(fragmentManager, tag);
        }
    }

    public final void showDialogFromActivity(FragmentActivity activity, String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        DialogFragment owner = this.owner;
        if (activity instanceof ThinkActivity) {
            ThinkActivity thinkActivity = (ThinkActivity) activity;
            DialogShowDismissHostDelegate dialogManager = thinkActivity.dialogManager;
            // Same replace-by-tag step as for fragment hosts, but the show itself is deferred to
            // the next resume if the state is saved.
            if (dialogManager.hasDialog(tag)) {
                logger.debug("hasShownOrWillShowWhenOnResume, dismiss first, tag:".concat(tag));
                dialogManager.dismissDialogFragmentSafely(tag);
            }
            dialogManager.showDialogFragmentSafely(owner, tag);

            pendingTag = tag;
        } else {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            owner.showNow(fragmentManager, tag);
        }
    }
}
