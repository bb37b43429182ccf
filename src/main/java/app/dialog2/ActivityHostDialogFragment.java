/*
 * A generic bottom-sheet rating dialog tied to a host activity; both methods hand the activity to
 * a DialogShowDismissDelegate built around this fragment.
 */
package app.dialog2;

import androidx.fragment.app.FragmentActivity;

/**
 * Dialog shown from an activity. Showing and dismissing go through DialogShowDismissDelegate.
 */
public class ActivityHostDialogFragment<HOST_ACTIVITY extends FragmentActivity>
        extends BottomSheetRateStarsDialog {

    public final DialogShowDismissDelegate helper = new DialogShowDismissDelegate(this);

    /**
     * Forwards to the delegate's showPendingDialog with the given activity.
     */
    public final void dismissSafely(FragmentActivity activity) {
        helper.showPendingDialog(activity);
    }

    public final void showForActivityWithTag(FragmentActivity activity, String pinTag) {
        helper.showDialogFromActivity(activity, pinTag);
    }

}
