package app.bottomsheet;

import android.view.View;

import java.util.List;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.animation.AnimationUtils;

public final class InsetsTranslationListener extends WindowInsetsAnimationCompat.Callback {
    public final View view;
    public final int[] location;
    public int lastInsetBottom;
    public int lastInsetTop;

    public InsetsTranslationListener(View v) {
        super(DISPATCH_MODE_STOP);
        this.location = new int[2];
        this.view = v;
    }

    @Override
    public void onPrepare(final WindowInsetsAnimationCompat animation) {
        // The view's top on screen before the insets change.
        this.view.getLocationOnScreen(this.location);
        this.lastInsetBottom = this.location[1];
    }

    @Override
    public WindowInsetsAnimationCompat.BoundsCompat onStart(final WindowInsetsAnimationCompat animation, final WindowInsetsAnimationCompat.BoundsCompat bounds) {
        // The view has already moved to its end position: it is put back at the start offset and then follows onProgress.
        this.view.getLocationOnScreen(this.location);
        this.lastInsetTop = this.lastInsetBottom - this.location[1];
        this.view.setTranslationY(this.lastInsetTop);
        return bounds;
    }

    @Override
    public WindowInsetsCompat onProgress(final WindowInsetsCompat insets, final List<WindowInsetsAnimationCompat> runningAnimations) {
        // Follow the first running animation of type mask 8
        for (WindowInsetsAnimationCompat anim : runningAnimations) {
            if ((anim.getTypeMask() & 0x8) != 0) {
                float translationY = AnimationUtils.lerp(this.lastInsetTop, 0, anim.getInterpolatedFraction());
                this.view.setTranslationY(translationY);
                break;
            }
        }
        return insets;
    }
}
