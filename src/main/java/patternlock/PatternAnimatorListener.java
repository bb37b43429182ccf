/*
 * Redraws a PatternLockView on each animation frame by invalidating it, and keeps the given dot
 * state alongside the view.
 */
package patternlock;

import android.animation.ValueAnimator;

import com.welvelix.common.ui.patternlockview.PatternLockView;

public final class PatternAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final PatternLockView patternLockView;
    public final PatternLockView.DotState dotState;

    public PatternAnimatorListener(PatternLockView patternLockView, PatternLockView.DotState dotState) {
        this.patternLockView = patternLockView;
        this.dotState = dotState;
    }

    /**
     * The animated value must be a Float, so the listener only fits a float ValueAnimator, and any
     * other type makes the cast throw.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is only unboxed; each frame just redraws the view
        ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.patternLockView.invalidate();
    }
}
