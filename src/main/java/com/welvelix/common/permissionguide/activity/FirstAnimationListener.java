/*
 * Chains two animations on the dialog fragment: when the listened animation starts it hides the
 * fragment's image view, and when it ends it starts the fragment's slide-up animation on the
 * animated view.
 */
package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.view.animation.Animation;

public final class FirstAnimationListener implements Animation.AnimationListener {

    public final MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialogFragment host;

    public FirstAnimationListener(MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The image stays hidden for the whole animation; SecondAnimationListener makes it visible
        // again.
        this.host.imageView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.host.animatedView.startAnimation(this.host.slideUpAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
