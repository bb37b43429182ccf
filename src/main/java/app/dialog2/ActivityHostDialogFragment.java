package app.dialog2;

import androidx.fragment.app.FragmentActivity;

/**
 * Dialog shown from an activity. Both show methods hand the work to DialogShowDismissDelegate.
 */
public class ActivityHostDialogFragment<HOST_ACTIVITY extends FragmentActivity>
        extends BottomSheetRateStarsDialog {

    public final DialogShowDismissDelegate helper = new DialogShowDismissDelegate(this);

    public final void showForActivity(FragmentActivity activity) {
        helper.showPendingDialog(activity);
    }

    public final void showForActivityWithTag(FragmentActivity activity, String pinTag) {
        helper.showDialogFromActivity(activity, pinTag);
    }

}
