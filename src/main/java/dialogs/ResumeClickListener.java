package dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import util.DebugUtil;

/**
 * Positive button for a paused license. It resumes the stored product's subscription, then calls
 * dismiss on the dialog.
 */
public final class ResumeClickListener implements DialogInterface.OnClickListener {
    public final DialogHelper.DowngradeDialogFragment dialog;
    public final String productId;

    public ResumeClickListener(DialogHelper.DowngradeDialogFragment downgradeDialogFragment, String productId) {
        this.dialog = downgradeDialogFragment;
        this.productId = productId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DialogHelper.DowngradeDialogFragment downgradeDialogFragment = this.dialog;
        FragmentActivity activity = downgradeDialogFragment.getActivity();
        // When getActivity() returns null the resume step is skipped, but dismiss still runs.
        if (activity != null) {
            DebugUtil.resumeSubscription(activity, this.productId);
        }
        downgradeDialogFragment.dismiss();
    }
}
