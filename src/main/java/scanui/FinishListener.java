package scanui;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

/**
 * Finishes the given activity both when a dialog button is clicked and when the dialog is
 * cancelled, such as with the back key.
 */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener
{
    public final Activity activity;

    public FinishListener(final FragmentActivity object) {
        // FragmentActivity is a subclass of Activity, so this cast always succeeds.
        this.activity = (Activity)object;
    }

    public void onCancel(final DialogInterface dialogInterface) {
        this.activity.finish();
    }

    public void onClick(final DialogInterface DialogInterface, final int n) {
        this.activity.finish();
    }
}
