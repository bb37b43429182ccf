/*
 * Drives the new-tab animation view through its animation. At start, it makes the view visible and
 * fully opaque and marks it animating. At the end, an expanding view fades out over 500 ms,
 * finished by NewTabHideListener; any other view is hidden at once.
 */
package app.browser.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.aldaren.ui.view.NewTabAnimationView;

public final class NewTabAnimatorListener extends AnimatorListenerAdapter {
    public final NewTabAnimationView view;
    
    public NewTabAnimatorListener(NewTabAnimationView view) {
        this.view = view;
    }
    
    @Override
    public void onAnimationEnd(Animator animator) {
        NewTabAnimationView view = this.view;
        if (view.expanding) {
            ObjectAnimator hide = ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0f).setDuration(500);
            hide.addListener(new NewTabHideListener(view));
            hide.start();
        } else {
            view.animating = false;
            view.setVisibility(View.GONE);
        }
        // The finished callback runs as soon as the main animation ends. For an expanding view the
        // fade-out has only just started, so the view is still visible and still marked animating
        // at that point.
        Runnable onFinished = view.onFinished;
        if (onFinished != null) {
            onFinished.run();
        }
    }
    
    @Override
    public void onAnimationStart(Animator animator) {
        view.animating = true;
        view.setAlpha(1);
        view.setVisibility(View.VISIBLE);
    }
}
