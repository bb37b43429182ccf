package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import accessibility.ViewCommand;

public final class BottomSheetStateClickListener implements ViewCommand {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetStateClickListener(BottomSheetBehavior behavior, int state) {
        super();
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean perform(final View view) {
        this.behavior.setState(this.state);
        return true;
    }
}
