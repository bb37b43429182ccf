package app.ads2;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * Holds the paint, path and view used to draw a path line.
 */
public final class PathDrawHelper {
    public int activePointerId = 0;
    /**
     * View that is drawn on.
     */
    public View view;
    /**
     * path
     */
    public Path path;
    public int strokeWidth;
    /**
     * Paint
     */
    public Paint strokePaint;
    /**
     * Whether an invalidate is pending.
     */
    public boolean invalidatePending = false;
    public boolean enabled = true;
    /**
     * Whether to draw
     */
    public boolean drawing = true;

    /** The band's paint (AdsFlashButton). */
    public Paint paint;
    /** How far the band moves per frame, in pixels. */
    public int step = 1;
    /** Where the band is now, from the left edge. */
    public int offset;
    /** True until the first eligible frame parks the band and starts the first wait. */
    public boolean firstDraw = true;
    /** True while waiting between two passes; nothing is drawn then. */
    public boolean waiting;

    public PathDrawHelper() {
    }

    /** Ends a wait between two passes and asks for the next frame. */
    public final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            PathDrawHelper.this.waiting = false;
            View view = PathDrawHelper.this.view;
            if (view != null) {
                view.invalidate();
            }
        }
    };

    /**
     * Clears the pending flag before invalidating, so a request made during the redraw can
     * schedule another. postInvalidate may be called from any thread. A null view is skipped.
     */
    public final Runnable invalidateTask = new Runnable() {
        @Override
        public void run() {
            PathDrawHelper.this.invalidatePending = false;
            View view = PathDrawHelper.this.view;
            if (view != null) {
                view.postInvalidate();
            }
        }
    };

}
