/*
 * Vertical fast scroller built on the shared base class. It names the layout resource for the
 * vertical variant and answers the base class's hooks for calculating scroll progress and for the
 * start and end of a scroll.
 */
package com.welvelix.common.ui.recyclerviewfastscroller.vertical;

import android.content.Context;
import android.util.AttributeSet;

import com.welvelix.common.ui.recyclerviewfastscroller.AbsRecyclerViewFastScroller;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import calculation.ScrollProgressCalculator;

public class VerticalRecyclerViewFastScroller extends AbsRecyclerViewFastScroller {
    public VerticalRecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.th_vertical_recycler_fast_scroller_layout;
    }

    @Override
    public ScrollProgressCalculator getScrollProgressCalculator() {
        return null;
    }

    @Override
    public final void onScrollStart() {
    }

    @Override
    public final void onScrollStop() {
        throw null;
    }
}
