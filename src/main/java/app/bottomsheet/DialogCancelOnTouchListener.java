/*
 * Cancels a BottomSheetDialog on click when it is cancelable, showing and set to cancel on outside
 * touch. That setting is read lazily from the theme's windowCloseOnTouchOutside attribute,
 * defaulting to true, and cached on the dialog.
 */
package app.bottomsheet;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogCancelOnTouchListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogCancelOnTouchListener(BottomSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        if (this.dialog.cancelable && this.dialog.isShowing()) {
            if (!this.dialog.canceledOnTouchOutsideSet) {
                final TypedArray typedArray = this.dialog.getContext()
                        .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                this.dialog.canceledOnTouchOutside = typedArray.getBoolean(0, true);
                typedArray.recycle();
                // Marks the value as known, so later clicks skip the theme lookup. A value already
                // set on the dialog is never overwritten.
                this.dialog.canceledOnTouchOutsideSet = true;
            }

            if (this.dialog.canceledOnTouchOutside) {
                this.dialog.cancel();
            }
        }
    }
}
