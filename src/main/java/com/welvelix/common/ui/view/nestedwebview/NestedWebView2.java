/*
 * A WebView that acts as a nested-scrolling child, passing its vertical touch drags to a
 * coordinating parent so the bar behaviors can move the bars. The constructor turns on JavaScript
 * and registers JsBridge as "JsInternal". For a FragmentActivity context it also installs a client
 * whose onPageFinished injects a content-height observer and a theme-colour probe. The bridge
 * writes webContentHeight and viewHeight on the UI thread, and the bar behaviors read them when a
 * scroll starts. Every nested call goes through the helper with touch type 0.
 */
package com.welvelix.common.ui.view.nestedwebview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.view.ThWebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import app.log.TagLogger;

public class NestedWebView2 extends ThWebView implements NestedScrollingChild {
    public static final TagLogger LOG = new TagLogger("NestedWebView2");

    /**
     * Reused on each move so no arrays are allocated; index 1 holds the vertical distance the
     * parent consumed.
     */
    public final int[] scrollConsumed = new int[2];
    /**
     * How far this view moved in the window during a dispatch; used to correct lastTouchY so
     * deltas stay in the view's own frame.
     */
    public final int[] scrollOffset = new int[2];
    public NestedScrollingChildHelper nestedScrollHelper = new NestedScrollingChildHelper(this);
    /**
     * Physical pixels, 0 until the page first reports. At 0 the behaviors' check 0 > viewHeight +
     * 10 fails, so bars move only when already partly hidden.
     */
    public float webContentHeight = 0.0f;
    public float viewHeight = 0.0f;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; gates dispatchNestedScroll during
     * moves.
     */
    public boolean touchScrolling;
    public int lastTouchY;

    public NestedWebView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must come before any startNestedScroll, because the helper starts nothing while nesting
        // is disabled.
        setNestedScrollingEnabled(true);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        addJavascriptInterface(new JsBridge(this), "JsInternal");
        // Other contexts keep the default client, so no script is injected and the content height
        // stays 0.
        if (context instanceof FragmentActivity) {
            setWebViewClient(new NestedWebViewClient((FragmentActivity) context));
        }
    }

    @Override
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // Scroll type 0: touch
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0);
    }

    @Override
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    /**
     * Read by both bar behaviors in onStartNestedScroll.
     */
    public float getWebContentHeight() {
        return webContentHeight;
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent(0);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean superResult;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getY();
                // The helper looks up the view tree for a parent that accepts, and that is where
                // the bar behaviors' onStartNestedScroll runs.
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                touchScrolling = true;
                break;

            case MotionEvent.ACTION_MOVE:
                int currentY = (int) event.getY();
                // Positive when the finger moves up; moving from 500 to 470 gives dy 30.
                int dy = lastTouchY - currentY;
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                    // Drops the part the parent used, so if the top bar took all 30, dy becomes 0.
                    dy -= scrollConsumed[1];
                }

                if (touchScrolling) {
                    // Subtracting the window offset keeps the next delta correct after the parent
                    // has shifted this view.
                    lastTouchY = currentY - scrollOffset[1];
                    // The remaining distance is reported as unconsumed, with nothing consumed
                    // here.
                    if (dispatchNestedScroll(0, 0, 0, dy, scrollOffset)) {
                        lastTouchY -= scrollOffset[1];
                    }
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                touchScrolling = false;
                stopNestedScroll();
                break;

            case MotionEvent.ACTION_UP:
                touchScrolling = false;
                stopNestedScroll();
                break;
        }

        // Always runs, so the WebView still scrolls its page with the same event alongside the
        // nested dispatch.
        superResult = super.onTouchEvent(event);
        return superResult;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    public void setNestedWebViewCallback(final NestedWebViewCallback callback) {
    }

    @Override
    public final boolean startNestedScroll(int axes) {

        return nestedScrollHelper.startNestedScroll(axes, 0);
    }

    @Override
    public final void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll(0);
    }

    public interface NestedWebViewCallback {
    }

    public static class NestedWebViewClient extends ThWebView.BaseWebViewClient {

        public NestedWebViewClient(FragmentActivity activity) {
            super(activity);
        }

        /**
         * Runs on each page finish. The height script marks document.body once, so a repeated
         * finish on the same document adds no second observer or timer, and it reports on every
         * resize and also once a second.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Observe the body size and report the content height to JsInternal
            view.evaluateJavascript(
                    "(function() {\n"
                            + "    var jsLog = function(msg) {\n"
                            + "        console.log(msg);\n"
                            + "        JsInternal.jsLog(msg);\n"
                            + "    };\n"
                            + "\n"
                            + "    var report_content_height = function() {\n"
                            + "         //jsLog(\"==> resize, body.scrollHeight: \" + document.body.scrollHeight);\n"
                            + "         JsInternal.onGetContentHeight(document.body.scrollHeight);\n"
                            + "    };\n"
                            + "\n"
                            + "    if (document.body.bw_sizeObserver === undefined) {\n"
                            + "        var observer = new ResizeObserver(report_content_height);\n"
                            + "        document.body.bw_sizeObserver = observer;\n"
                            + "        observer.observe(document.body);\n"
                            + "        setInterval(report_content_height, 1000);\n"
                            + "        jsLog('inject observer');\n"
                            + "\n"
                            + "    } else {\n"
                            + "        jsLog('already has observer');\n"
                            + "    }\n"
                            + "})();",
                    null);

            // Reads the theme-color meta tag, turns its CSS value into the canvas's standard form
            // by assigning it to fillStyle and reading it back, and reports it, or null when the
            // tag is absent.
            view.evaluateJavascript("(function() {\n"
                            + "    function standardizeColor(cssColor) {\n"
                            + "        var canvasElement = document.createElement(\"canvas\");\n"
                            + "        var ctx = canvasElement.getContext(\"2d\");\n"
                            + "        ctx.fillStyle = cssColor;\n"
                            + "        var c = ctx.fillStyle;\n"
                            + "        canvasElement.remove();\n"
                            + "        return c;\n"
                            + "    }\n"
                            + "\n"
                            + "    var themeColor = document.head.querySelector(\"[name~=theme-color][content]\");\n"
                            + "    if (themeColor !== null) {\n"
                            + "        JsInternal.onGetThemeColor(standardizeColor(themeColor.content));\n"
                            + "\n"
                            + "    } else {\n"
                            + "        JsInternal.onGetThemeColor(null);\n"
                            + "    }\n"
                            + "})();\n",
                    null);
        }
    }
}
