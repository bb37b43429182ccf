package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout that consumes every touch that its children leave, so nothing behind it (a web
 * page under a browser overlay, say) receives them.
 */
public class SwallowTouchFrameLayout extends FrameLayout {

    public SwallowTouchFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwallowTouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }
}
