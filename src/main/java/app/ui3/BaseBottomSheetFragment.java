/*
 * Base bottom sheet whose subclasses supply only a layout id; onCreateView inflates it and records
 * the context and root view. Runnables queued in pendingActions run once and are cleared at the
 * next onResume, or are discarded in onDestroy. onCreateDialog must return a BottomSheetDialog
 * because onStart casts the dialog to one. onStart then finds the sheet container, clears its
 * background, sets its height from getSheetHeight and opens it fully expanded.
 */
package app.ui3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Base bottom sheet fragment that runs pending actions on resume and opens expanded with a fixed height.
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Holds Runnable items, which onResume casts each entry to.
     */
    public final ArrayList pendingActions = new ArrayList();
    /**
     * Set in onCreateView and null until then.
     */
    public View rootView;
    public Context context;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getContext is null when the fragment is not attached.
        this.context = this.getContext();
        // attachToRoot is false because the returned view is added to the container by the
        // fragment framework.
        this.rootView = inflater.inflate(this.getLayoutId(), container, false);
        return this.rootView;
    }

    /**
     * Empty, non-final hook left for subclasses to override.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Drops queued actions without running them, then calls super.onDestroy().
     */
    @Override
    public final void onDestroy() {
        ArrayList pendingActions = this.pendingActions;
        if (pendingActions.size() > 0) {
            pendingActions.clear();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Actions run only after super.onResume, so the fragment is already resumed when they
        // execute.
        super.onResume();
        ArrayList pendingActions = this.pendingActions;
        if (pendingActions.size() > 0) {
            // Every entry must be a Runnable or the cast fails; an action must not add to
            // pendingActions while the loop runs.
            for (Runnable runnable : (ArrayList<Runnable>) pendingActions) {
                runnable.run();
            }
            // Clearing after the loop means each queued action runs once.
            pendingActions.clear();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(this.requireContext());
    }

    @Override
    public final void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog)this.getDialog();
        // Gives the sheet container a transparent background in place of the default one.
        dialog.getWindow().findViewById(com.google.ads.mediation.thgoogleadmanager.R.id.design_bottom_sheet)
                .setBackgroundResource(qrscanner.qrcode.barcode.reader.qrcodegenerator.R.color.transparent);
        FrameLayout frameLayout = (FrameLayout)dialog.findViewById(com.google.ads.mediation.thgoogleadmanager.R.id.design_bottom_sheet);
        if (frameLayout != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)frameLayout.getLayoutParams();
            // Reads the height from the overridable getSheetHeight.
            layoutParams.height = getSheetHeight();
            frameLayout.setLayoutParams(layoutParams);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
            // material 1.4.0 has no max height; the sheet is 3/4 of the screen, below the screen height.
            behavior.setSkipCollapsed(true);
            // State 3 is BottomSheetBehavior.STATE_EXPANDED.
            behavior.setState(3);
        }
    }

    public int getSheetHeight() {
        int height = getResources().getDisplayMetrics().heightPixels;
        // Three quarters of the screen height, with integer division; e.g. 2001 px gives 2001 -
        // 500 = 1501.
        return height - height / 4;
    }

}
