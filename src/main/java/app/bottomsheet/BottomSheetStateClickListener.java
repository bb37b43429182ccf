/*
 * An accessibility command that moves a bottom sheet to one fixed state. perform ignores the view
 * and arguments, calls setState with the state given at construction, and reports the action as
 * handled.
 */
package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class BottomSheetStateClickListener implements AccessibilityViewCommand {
    public final BottomSheetBehavior behavior;
    /**
     * A BottomSheetBehavior state value, passed unchanged to setState on every perform.
     */
    public final int state;

    public BottomSheetStateClickListener(BottomSheetBehavior behavior, int state) {
        super();
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean perform(final View view, final AccessibilityViewCommand.CommandArguments arguments) {
        this.behavior.setState(this.state);
        return true;
    }
}
