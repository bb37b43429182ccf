/*
 * Copies each animated integer into the owner's rating bar, so the stars count up as the animator
 * runs. Updates are skipped while the bar is null.
 */
package app.dialog2;

import android.animation.ValueAnimator;

public final class RatingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final BaseRateStarsDialog owner;

    public RatingAnimatorListener(BaseRateStarsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        BaseRateStarsDialog dialog = owner;
        if (dialog.ratingBar != null) {
            dialog.ratingBar.setRating((Integer)animation.getAnimatedValue());
        }
    }
}
