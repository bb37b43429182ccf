/*
 * Fits the web view between a top bar and a bottom bar by moving its edges: the top goes to the
 * top bar's bottom and the bottom to the bottom bar's top. layoutDependsOn finds the bars by their
 * marker interfaces and remembers them. Both onLayoutChild and onDependentViewChanged reapply the
 * edges, so as the bar behaviors shift the bars during scrolling the web view grows and shrinks
 * with them.
 */
package com.welvelix.common.ui.view.nestedwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class NestedWebViewLayoutBehavior extends CoordinatorLayout.Behavior {

    /**
     * Set by layoutDependsOn when a matching dependency is seen; null until then, and a later
     * match of the same kind replaces the earlier one.
     */
    public View topBarView;
    public View bottomBarView;

    public NestedWebViewLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The child must be a WebView; any other child throws ClassCastException here.
        WebView webView = (WebView) child;
        if (dependency instanceof NestedTopBarLayoutBehavior.TopBarDependent) {
            topBarView = dependency;
            return true;

        } else if (dependency instanceof NestedBottomBarLayoutBehavior.BottomBarDependent) {
            bottomBarView = dependency;
            return true;
        }

        return false;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        WebView webView = (WebView) child;
        if (dependency == topBarView) {
            // setTop changes the bounds directly without a layout pass; a 100 px bar offset to top
            // -40 has bottom 60, so the web view starts at 60.
            webView.setTop(dependency.getBottom());

        } else if (dependency == bottomBarView) {
            webView.setBottom(dependency.getTop());
        }
        // Always reports a change, so the coordinator treats the child as moved.
        return true;
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        WebView webView = (WebView) child;
        if (topBarView == null && bottomBarView == null) {
            // With no bars found, the default behavior layout applies.
            return super.onLayoutChild(parent, webView, layoutDirection);
        }

        parent.onLayoutChild(webView, layoutDirection);

        // The edges are set after parent.onLayoutChild, so the bars' positions win over whatever bounds that
        // call gave.
        if (topBarView != null) {
            webView.setTop(topBarView.getBottom());
        }

        if (bottomBarView != null) {
            webView.setBottom(bottomBarView.getTop());
        }

        return true;
    }
}
