/*
 * Base bottom-sheet dialog fragment that opens fully expanded and skips the collapsed state. It
 * also gives the sheet a transparent background and caps the window width on wide screens.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.util.DensityUtils;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public abstract class BottomSheetRateStarsDialog extends BottomSheetDialogFragment {

    public BottomSheetRateStarsDialog() {
        super();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = ((BottomSheetDialog) getDialog()).getWindow();

        View bottomSheet = window.findViewById(com.google.ads.mediation.thgoogleadmanager.R.id.design_bottom_sheet);
        // The sheet container's default background is replaced by transparent, so only the
        // content's own background shows.
        bottomSheet.setBackgroundResource(R.color.transparent);

        Configuration configuration = getResources().getConfiguration();
        int maxWidth = getResources().getDimensionPixelSize(R.dimen.th_bottom_sheet_dialog_max_width);
        // screenWidthDp is converted to pixels to compare it with the pixel maximum. If the screen
        // is wider than the limit, the window is set to the maximum width and full height;
        // otherwise the layout is left alone.
        if (DensityUtils.dpToPx(configuration.screenWidthDp) > maxWidth) {
            window.setLayout(maxWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because the Material BottomSheetDialogFragment builds a
        // BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // With skipCollapsed set, dragging down from expanded hides the sheet instead of stopping
        // at the peek height.
        dialog.getBehavior().setSkipCollapsed(true);
        return dialog;
    }
}
