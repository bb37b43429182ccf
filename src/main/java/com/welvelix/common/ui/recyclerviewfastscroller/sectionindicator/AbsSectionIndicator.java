/*
 * Base for a section indicator that slides vertically inside its parent as scrolling moves. The
 * first layout pass records how far it can travel, which is the parent's height minus its own.
 * setProgress turns a progress value into a Y position within that distance, so it must not run
 * before the first layout. Subclasses supply the default colour, the layout id and how a section
 * is shown.
 */
package com.welvelix.common.ui.recyclerviewfastscroller.sectionindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import section.SectionHelper;

import layout.DimensionValue;

import indicator.SectionIndicator;

public abstract class AbsSectionIndicator extends FrameLayout implements SectionIndicator {
    /**
     * Created once, on the first layout, and never recomputed, so later size changes keep the
     * first range.
     */
    public SectionHelper sectionHelper;

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (sectionHelper == null) {
            // Example: a parent 1000 px tall and an indicator 120 px tall give a travel range of
            // 880 px. The parent must be a ViewGroup for this cast.
            DimensionValue dimension = new DimensionValue(((ViewGroup) getParent()).getHeight() - getHeight());
            sectionHelper = new SectionHelper(dimension);
        }
    }

    public void setProgress(float progress) {
        // Maps the progress onto the range [0, parent height - indicator height]
        DimensionValue dimension = (DimensionValue) sectionHelper.dimension;
        float max = dimension.value;
        // Worked values with a range of 880: progress 0.5 gives Y 440, 1.2 is clamped to 880, and
        // -0.1 is clamped to 0.
        setY(Math.min(Math.max(0.0F, (max - 0.0F) * progress + 0.0F), max));
    }

    public abstract int getDefaultBackgroundColor();

    public abstract int getDefaultLayoutId();

    public abstract void setSection(Object section);

    protected AbsSectionIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
