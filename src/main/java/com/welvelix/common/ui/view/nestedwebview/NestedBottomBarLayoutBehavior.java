/*
 * Slides a bottom bar down off the parent's bottom edge as a NestedWebView2 scrolls, keeping it
 * between resting flush with the bottom and hidden by its full height below. It joins only
 * vertical nested scrolls from that view, and only when the page is more than 10 px taller than
 * the view or the bar is already partly hidden. The bar moves without consuming any scroll, so the
 * web view still receives the whole distance.
 */
package com.welvelix.common.ui.view.nestedwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlin.ranges.RangesKt;

public class NestedBottomBarLayoutBehavior extends CoordinatorLayout.Behavior<View> {

    public NestedBottomBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Lays the child out normally, and returning true stops the coordinator from applying its
        // default layout again.
        parent.onLayoutChild(child, layoutDirection);
        return true;
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        int childHeight = child.getHeight();
        int childBottom = child.getBottom();

        // Clamps the bar's new bottom into the range from parent height to parent height plus bar
        // height. With a 1000 px parent, a 100 px bar at bottom 1000 and dy 30, the bar moves down
        // 30. Then dy -50 gives 980, which is clamped to 1000, so the offset is -30.
        int dyUnconsumed = RangesKt.coerceIn(dy + childBottom, coordinatorLayout.getHeight(), coordinatorLayout.getHeight() + childHeight) - childBottom;
        child.offsetTopAndBottom(dyUnconsumed);
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        if ((axes & View.SCROLL_AXIS_VERTICAL) == 0) {
            return false;
        }

        if (target instanceof NestedWebView2) {
            NestedWebView2 webView = (NestedWebView2) target;
            boolean contentScrollable = webView.getWebContentHeight() > webView.viewHeight + 10.0F;
            // With short content and the bar fully visible there is nothing to scroll or reveal,
            // so the bar declines.
            if (!contentScrollable && child.getBottom() <= coordinatorLayout.getHeight()) {
                return false;
            }
            return true;
        }

        return false;
    }

    public interface BottomBarDependent {
    }
}
