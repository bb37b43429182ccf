/*
 * Reacts to the end of an animation in the dialog fragment: it makes the fragment's image view
 * visible again and schedules the fragment's animation starter on the animated view. Its start and
 * repeat callbacks do nothing.
 */
package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.view.animation.Animation;

public final class SecondAnimationListener implements Animation.AnimationListener {

    public final MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialogFragment host;

    public SecondAnimationListener(MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.host.imageView.setVisibility(View.VISIBLE);
        // The delay is 3000 ms, so the image stays visible for three seconds before the starter
        // runs.
        this.host.animatedView.postDelayed(this.host.animationStarter, 3000L);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
