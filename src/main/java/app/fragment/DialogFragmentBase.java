package app.fragment;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.dialog.DialogShowDismissHostDelegate;

/**
 * Base of the app's fragments: shows and dismisses its dialog fragments by tag through
 * {@link #dialogDelegate}, which holds a show back until the fragment can run it.
 */
public class DialogFragmentBase extends Fragment {
    /** Created when the fragment is attached to its activity. */
    public DialogShowDismissHostDelegate dialogDelegate;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (dialogDelegate == null) {
            dialogDelegate = new DialogShowDismissHostDelegate(getChildFragmentManager(), this, requireActivity());
        }
    }

    /** Shows {@code dialog} under {@code tag}, now or when the fragment is next resumed. */
    public void showDialog(DialogFragment dialog, String tag) {
        if (dialogDelegate == null) {
            return;
        }
        dialogDelegate.showDialogFragmentSafely(dialog, tag);
    }
}
