/*
 * Redraws a PatternLockView on each animation frame by invalidating it. Of the constructor
 * arguments, only the view and the dot state are kept.
 */
package patternlock;

import android.animation.ValueAnimator;

import com.welvelix.common.ui.patternlockview.PatternLockView;

public final class PatternDotAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final PatternLockView patternLockView;
    public final PatternLockView.DotState dotState;

    public PatternDotAnimatorListener(PatternLockView patternLockView, PatternLockView.DotState dotState, float startX, float startY, float targetX, float targetY) {
        this.patternLockView = patternLockView;
        this.dotState = dotState;
    }

    /**
     * The cast needs a Float animated value, so attach this listener only to a float
     * ValueAnimator.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is only unboxed; each frame just redraws the view
        ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.patternLockView.invalidate();
    }
}
