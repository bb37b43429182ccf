/*
 * Carries a BottomSheetBehavior and a boolean flag as a ViewInsetsUtil insets listener; both are
 * fixed at construction.
 */
package app.bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import internal.ViewInsetsUtil;

public final class BottomSheetSettleCallback implements ViewInsetsUtil.OnInsetsListener {
    public final BottomSheetBehavior behavior;
    public final boolean enabled;

    public BottomSheetSettleCallback(BottomSheetBehavior behavior, boolean enabled) {
        super();
        this.behavior = behavior;
        this.enabled = enabled;
    }
}
