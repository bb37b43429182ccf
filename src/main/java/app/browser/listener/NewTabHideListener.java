/*
 * Completes the fade-out that follows an expanding new-tab animation. When the alpha animation
 * ends, it clears the animating flag and sets the view to GONE so it no longer takes part in
 * layout.
 */
package app.browser.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.aldaren.ui.view.NewTabAnimationView;

public final class NewTabHideListener extends AnimatorListenerAdapter {
    public final NewTabAnimationView view;
    
    public NewTabHideListener(NewTabAnimationView view) {
        this.view = view;
    }
    
    @Override
    public void onAnimationEnd(Animator animator) {
        view.animating = false;
        view.setVisibility(View.GONE);
    }
}
