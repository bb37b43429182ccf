/*
 * Hides the browser's progress bar when the animation it is attached to ends; animation start and
 * repeat are ignored.
 */
package app.callback2;

import android.view.View;
import android.view.animation.Animation;

import com.obmeren.qrcode.main.ui.activity.SimpleWebBrowserActivity;

public final class WebBrowserAnimationListener
        implements Animation.AnimationListener {
    public final SimpleWebBrowserActivity activity;

    public WebBrowserAnimationListener(SimpleWebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the bar stops taking layout space.
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
