/*
 * Copies each animated value into the new-tab animation view's progress field, then invalidates
 * the view so it redraws with that progress.
 */
package app.browser.listener;

import android.animation.ValueAnimator;

import com.aldaren.ui.view.NewTabAnimationView;

public final class NewTabAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NewTabAnimationView view;
    
    public NewTabAnimationUpdateListener(NewTabAnimationView view) {
        this.view = view;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        NewTabAnimationView view = this.view;
        // The animator must produce Float values, as one made by ValueAnimator.ofFloat does.
        view.progress = (Float) animator.getAnimatedValue();
        view.invalidate();
    }
}
