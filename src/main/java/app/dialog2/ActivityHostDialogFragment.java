package app.dialog2;

import androidx.fragment.app.v_2;

/**
 * Dialog shown from an activity. Both show methods hand the work to DialogShowDismissDelegate.
 */
public class ActivityHostDialogFragment<HOST_ACTIVITY extends v_2>
        extends BottomSheetRateStarsDialog {

    public final DialogShowDismissDelegate helper = new DialogShowDismissDelegate(this);

    public final void showForActivity(v_2 activity) {
        helper.showPendingDialog(activity);
    }

    public final void showForActivityWithTag(v_2 activity, String pinTag) {
        helper.showDialogFromActivity(activity, pinTag);
    }

}
