/*
 * Handles the dismiss button of the dialog that suggests granting a runtime permission. Unless the
 * hosting activity is already finishing, it closes the dialog by its
 * "SuggestGrantRuntimePermissionDialogFragment" tag and ends the activity with a false result. The
 * fragment's activity is cast to RuntimePermissionRequestActivity, so the dialog must be shown
 * from that activity.
 */
package permission3;

import android.content.DialogInterface;

import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

public final class DismissPermissionClickListener implements DialogInterface.OnClickListener {
    public final RuntimePermissionRequestActivity.SuggestGrantRuntimePermissionDialogFragment fragment;

    public DismissPermissionClickListener(RuntimePermissionRequestActivity.SuggestGrantRuntimePermissionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int flags = RuntimePermissionRequestActivity.SuggestGrantRuntimePermissionDialogFragment.flags;
        RuntimePermissionRequestActivity runtimePermissionRequestActivity = (RuntimePermissionRequestActivity) fragment.getActivity();
        // Once the activity is finishing the click is ignored, so it is not finished a second
        // time.
        if (runtimePermissionRequestActivity.isFinishing()) {
            return;
        }
        runtimePermissionRequestActivity.dialogHelper.dismissDialog("SuggestGrantRuntimePermissionDialogFragment");
        runtimePermissionRequestActivity.finishWithResult(false);
    }
}
