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
     * Holds Runnable items, which M0 casts each entry to.
     */
    public final ArrayList pendingActions = new ArrayList();
    public View rootView;
    public Context context;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = this.getContext();
        // Inflated with attachToRoot false, so the returned view is not yet attached.
        this.rootView = inflater.inflate(this.getLayoutId(), container, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Drops queued actions without running them, then sets G.
     */
    @Override
    public final void G0() {
        ArrayList pendingActions = this.pendingActions;
        if (pendingActions.size() > 0) {
            pendingActions.clear();
        }
        this.G = true;
    }

    @Override
    public final void M0() {
        this.G = true;
        ArrayList pendingActions = this.pendingActions;
        if (pendingActions.size() > 0) {
            // Runs in insertion order. An action that adds to the list during the loop makes the
            // iterator throw ConcurrentModificationException.
            for (Runnable runnable : (ArrayList<Runnable>) pendingActions) {
                runnable.run();
            }
            // Cleared only after all actions ran, so a throwing action leaves every entry queued,
            // even ones already run.
            pendingActions.clear();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(this.W0());
    }

    @Override
    public final void O0() {
        super.O0();
        BottomSheetDialog dialog = (BottomSheetDialog)this.j0;
        // Makes the sheet container transparent before it is resized.
        dialog.getWindow().findViewById(com.google.ads.mediation.thgoogleadmanager.R.id.design_bottom_sheet)
                .setBackgroundResource(qrscanner.qrcode.barcode.reader.qrcodegenerator.R.color.transparent);
        FrameLayout frameLayout = (FrameLayout)dialog.c().f(com.google.ads.mediation.thgoogleadmanager.R.id.design_bottom_sheet);
        // If the sheet view is not found, sizing and expanding are skipped.
        if (frameLayout != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)frameLayout.getLayoutParams();
            layoutParams.height = getSheetHeight();
            frameLayout.setLayoutParams(layoutParams);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
            behavior.n = U().getDisplayMetrics().heightPixels + 0;
            behavior.L = true;
            behavior.s(3);
        }
    }

    /**
     * Three quarters of the screen height, rounded up: 2000 px gives 1500 and 2001 gives 1501.
     * Subclasses may override.
     */
    public int getSheetHeight() {
        int height = U().getDisplayMetrics().heightPixels;
        return height - height / 4;
    }

}
