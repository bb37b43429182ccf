/*
 * Draws a pill-shaped on/off switch whose state lives in the public isOn flag. The owner calls
 * turnOn or turnOff, and both go through setState. setState stores the state, schedules a redraw
 * and then tells the listener the new state. onDraw reads isOn to pick the track colour and which
 * end the white knob sits at.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. It does not flip itself on a click: the owner decides and calls
 * {@link #turnOn(boolean)} or {@link #turnOff(boolean)}, which tell the listener.
 */
public class ThinkToggleButton extends View {
    private static final int ON_COLOR = 0xFF5981EA;
    private static final int OFF_COLOR = 0xFFBDBDBD;

    public interface ThinkToggleButtonListener {
        void onToggled(ThinkToggleButton button, boolean state);
    }

    public boolean isOn;
    private ThinkToggleButtonListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public ThinkToggleButton(Context context) {
        this(context, null);
    }

    public ThinkToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setThinkToggleButtonListener(ThinkToggleButtonListener listener) {
        this.listener = listener;
    }

    /** {@code animate} asks for a visible transition; the switch redraws either way. */
    public void turnOn(boolean animate) {
        setState(true);
    }

    public void turnOff(boolean animate) {
        setState(false);
    }

    /**
     * The listener is told on every call, even when the state does not change, so a repeated
     * turnOn still fires onToggled.
     */
    private void setState(boolean on) {
        isOn = on;
        invalidate();
        if (listener != null) {
            listener.onToggled(this, on);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 44 by 24 dp, which is 88 by 48 px at a density of 2; resolveSize lets the
        // parent's spec shrink or replace that.
        int width = resolveSize((int) (44 * density), widthMeasureSpec);
        int height = resolveSize((int) (24 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        paint.setColor(isOn ? ON_COLOR : OFF_COLOR);
        track.set(0, 0, w, h);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        float inset = h / 8f;
        // When on, the knob centre sits one radius in from the right end, and when off, one radius
        // in from the left. With h = 48 the radius is 24, the inset is 6 and the knob radius is
        // 18.
        float cx = isOn ? w - radius : radius;
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }
}
