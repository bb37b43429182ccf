package app.bottomsheet;

import android.view.View;

import java.util.List;

import motion.AnimationUtil;
import viewcompat.InsetsAnimation;
import viewcompat.WindowInsetsWrapper;

public final class InsetsTranslationListener extends InsetsAnimation.Callback {
    public final View view;
    public final int[] location;
    public int lastInsetBottom;
    public int lastInsetTop;

    public InsetsTranslationListener(View v) {
        super();
        this.location = new int[2];
        this.view = v;
    }

    @Override
    public WindowInsetsWrapper onProgress(final WindowInsetsWrapper insets, final List<InsetsAnimation> runningAnimations) {
        // Follow the first running animation of type mask 8
        for (InsetsAnimation anim : runningAnimations) {
            if ((anim.impl.getTypeMask() & 0x8) != 0) {
                float translationY = AnimationUtil.interpolate(anim.impl.getFraction(), this.lastInsetTop, 0);
                this.view.setTranslationY(translationY);
                break;
            }
        }
        return insets;
    }
}
