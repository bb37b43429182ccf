/*
 * Mirrors a running float ValueAnimator into the bottom sheet's shape drawable. On each frame the
 * animated value becomes the drawable state's interpolation, and the drawable is marked dirty and
 * redrawn.
 */
package app.bottomsheet;

import shape.MaterialDrawable;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationUpdater(BottomSheetBehavior behavior) {
        super();
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator anim) {
        // The cast assumes the animator produces Float values, as one built with ofFloat does.
        final float value = (float) anim.getAnimatedValue();
        final MaterialDrawable materialShapeDrawable = behavior.materialShapeDrawable;
        // Frames are skipped when the behavior has no drawable yet or the value has not changed,
        // so no redraw is requested needlessly.
        if ((materialShapeDrawable != null) && (materialShapeDrawable.state.interpolation != value)) {
            materialShapeDrawable.state.interpolation = value;
            materialShapeDrawable.dirty = true;
            materialShapeDrawable.invalidateSelf();
        }
    }
}
