/*
 * A frame layout that inflates its own content and can be dragged by touch inside its parent,
 * snapping to the nearer left or right edge of the parent when released. ACTION_DOWN records the
 * touch point and caches the parent's measured size and window top. ACTION_MOVE uses those cached
 * values to accept and clamp each move. ACTION_UP reads isDrag and lastTouchX to pick the snap
 * side. isDrag decides whether the event is consumed here or handed to the normal FrameLayout
 * handling, so a press without movement still reaches the default click handling.
 */
package com.obmeren.qrcode.main.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class RemovableView extends FrameLayout {

    /**
     * Raw screen coordinates of the last accepted touch point; after a snap, lastTouchX holds the
     * x the view animates to instead.
     */
    public float lastTouchX;
    public float lastTouchY;
    public final Context context;

    public boolean isDrag = true;

    /**
     * attachToEdge turns the release snap on or off; dragEnabled gates all movement handling in
     * onTouchEvent.
     */
    public boolean attachToEdge = true;
    public boolean dragEnabled = true;
    /**
     * Cached on ACTION_DOWN and zero until the first press with a non-null parent; while both
     * sizes are zero, the move bounds check only accepts a raw point at (0, 0).
     */
    public int parentHeight = 0;
    public int parentWidth = 0;
    public int parentTop = 0;


    public RemovableView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_removeable, this);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (dragEnabled) {
            float x = event.getRawX();
            float y = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDrag = false;
                    lastTouchX = x;
                    this.lastTouchY = y;
                    // The parent is cast without a check, and its size and window top are read
                    // again on every press, so layout changes between gestures are picked up.
                    ViewGroup group = ((ViewGroup) getParent());
                    if (group != null) {
                        int[] location = new int[2];
                        group.getLocationInWindow(location);

                        parentHeight = group.getMeasuredHeight();
                        parentWidth = group.getMeasuredWidth();
                        parentTop = location[1];
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move whose raw point leaves the parent's width or vertical window span is
                    // ignored and lastTouch is not updated, so the next accepted move measures
                    // from the last point inside.
                    if ((x >= 0 && x <= parentWidth) && (y >= parentTop && y <= (parentHeight + parentTop))) {
                        float offsetX = x - lastTouchX;
                        float offsetY = y - lastTouchY;
                        // Only tested until a drag is detected; once true, isDrag stays true until
                        // the next press resets it.
                        if (!isDrag) {
                            // moves shorter than 2px don't count as a drag
                            double length = Math.sqrt(offsetX * offsetX + offsetY * offsetY);
                            this.isDrag = !(length < 2);
                        }
                        float nextX = getX() + offsetX;
                        float nextY = getY() + offsetY;
                        // Clamps the position into 0..(parent size minus own size): with a parent
                        // width of 1080 and a view width of 200, maxX is 880, so a nextX of 950
                        // becomes 880.
                        float maxX = parentWidth - getWidth();
                        float maxY = parentHeight - getHeight();
                        if (nextX < 0) {
                            nextX = 0;
                        } else if (nextX > maxX) {
                            nextX = maxX;
                        }
                        if (nextY < 0) {
                            nextY = 0;
                        } else if (nextY > maxY) {
                            nextY = maxY;
                        }
                        setX(nextX);
                        setY(nextY);
                        lastTouchX = x;
                        this.lastTouchY = y;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // after a drag, snap to the nearer side edge of the parent
                    if (attachToEdge && isDrag) {
                        // parentWidth >> 1 halves the width: with a width of 1080, a last accepted
                        // x of 540 or less snaps to 0, and otherwise the view snaps to 1080 minus
                        // its width.
                        if (lastTouchX <= parentWidth >> 1) {
                            lastTouchX = 0.0f;
                            animate().setInterpolator(new BounceInterpolator()).setDuration(50)
                                    .x(lastTouchX).start();
                        } else {
                            lastTouchX = parentWidth - getWidth();
                            animate().setInterpolator(new BounceInterpolator()).setDuration(50)
                                    .x(lastTouchX).start();
                        }
                    }

                    break;
                default:
                    break;
            }
        }
        // During a drag the event is consumed without calling super, so the default click handling
        // does not fire.
        if (isDrag) {
            return isDrag;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setIsDrug(boolean isDrag) {
        this.isDrag = isDrag;
    }

    /**
     * Turning dragging off skips all movement logic, but the isDrag value left from the last
     * gesture still decides what onTouchEvent returns.
     */
    public void setCustomIsDrag(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setCustomIsAttach(boolean attachToEdge) {
        this.attachToEdge = attachToEdge;
    }
}
