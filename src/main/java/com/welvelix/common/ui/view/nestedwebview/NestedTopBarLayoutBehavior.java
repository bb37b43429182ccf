/*
 * Slides a top bar up off the parent's top edge as a NestedWebView2 scrolls, keeping the bar's top
 * between 0 and minus its height. The distance moved is reported as consumed, so the web view
 * scrolls only the rest. The start rules match the bottom bar's: vertical scrolls from that view,
 * with content over 10 px taller than the view or the bar already partly hidden.
 */
package com.welvelix.common.ui.view.nestedwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlin.ranges.RangesKt;

public class NestedTopBarLayoutBehavior extends CoordinatorLayout.Behavior<View> {

    public NestedTopBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        return true;
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        int childHeight = child.getHeight();
        int childTop = child.getTop();

        // A 100 px bar at top 0 with dy 30 clamps to -30, consuming 30. At top -100, dy 20 clamps
        // back to -100 and consumes 0. At top -100, dy -40 gives -60 and consumes -40, which moves
        // the bar back down.
        int dyConsumed = childTop - RangesKt.coerceIn(childTop - dy, -childHeight, 0);
        // Filling the vertical slot tells the web view to subtract this amount from its own drag
        // distance.
        consumed[1] = dyConsumed;
        child.offsetTopAndBottom(-dyConsumed);
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        if ((axes & View.SCROLL_AXIS_VERTICAL) == 0) {
            return false;
        }

        if (target instanceof NestedWebView2) {
            NestedWebView2 webView = (NestedWebView2) target;
            boolean contentScrollable = webView.getWebContentHeight() > webView.viewHeight + 10.0F;
            // With short content and the bar fully shown there is nothing to hide or reveal.
            if (!contentScrollable && child.getTop() >= 0) {
                return false;
            }
            return true;
        }

        return false;
    }

    public interface TopBarDependent {
    }
}
