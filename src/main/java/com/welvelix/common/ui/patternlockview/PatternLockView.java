package com.welvelix.common.ui.patternlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pattern-lock grid. The app only animates its dots (patternlock.*AnimatorListener redraws
 * the view on each frame); no screen draws or reads a pattern.
 */
public class PatternLockView extends View {

    /** The animated state of one dot. */
    public static class DotState {
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
