package com.welvelix.common.ui.recyclerviewfastscroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import calculation.ScrollProgressCalculator;

/** A fast scroller beside a RecyclerView; subclasses give its layout and its scroll arithmetic. */
public abstract class AbsRecyclerViewFastScroller extends FrameLayout {

    protected AbsRecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int getLayoutResourceId();

    public abstract ScrollProgressCalculator getScrollProgressCalculator();

    public abstract void onScrollStart();

    public abstract void onScrollStop();
}
