/*
 * Shows a BottomSheetDialog fully expanded. On show, it finds the dialog's bottom sheet frame and
 * sets that frame's behavior peek height to the frame's current height. It then asks the view
 * above the enclosing CoordinatorLayout to lay out again. If the frame is not found, nothing
 * changes.
 */
package app.scanner.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.ads.mediation.thgoogleadmanager.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The cast throws ClassCastException if this listener is attached to a dialog that is not
        // a BottomSheetDialog.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            View bottomSheetInternal = (CoordinatorLayout) bottomSheet.getParent();
            // Passes the sheet's height at show time as the peek height.
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(bottomSheet.getHeight());
            // The new peek height only takes effect after a fresh layout pass, which is why this
            // request follows it.
            bottomSheetInternal.getParent().requestLayout();
        }
    }
}
