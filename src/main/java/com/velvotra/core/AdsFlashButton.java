/*
 * Draws a translucent diagonal band that sweeps across the button from left to right, then waits
 * two seconds and sweeps again. All animation state lives in the PathDrawHelper. The constructor
 * sets up its paint and step, and onDraw moves the band by step pixels per frame and requests the
 * next frame. Between sweeps onDraw waits on the helper's reset runnable, posted 2000 ms later.
 * setFlashEnabled switches the effect, and detaching from the window cancels the pending runnable
 * so the cycle restarts on the next attach.
 */
package com.velvotra.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import app.ads2.PathDrawHelper;
import app.ads2.AdsUtils;

import app.log.TagLogger;

public class AdsFlashButton extends AppCompatButton {
    public final PathDrawHelper flashState = new PathDrawHelper();

    public AdsFlashButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        flashState.view = this;
        Paint paint = new Paint(1);
        flashState.paint = paint;
        paint.setStyle(Paint.Style.STROKE);
        flashState.paint.setColor(-1);
        // The 100 px stroke turns the single path line into a wide band.
        flashState.paint.setStrokeWidth(100.0F);
        flashState.path = new Path();
        TagLogger utilsLogger = AdsUtils.logger;
        // The step is 8 dp converted to pixels and truncated, so at density 2.75 it is 22; if
        // truncation gives 0 the step becomes 1, so the band still moves.
        int step = (int) (context.getResources().getDisplayMetrics().density * 8.0F);
        flashState.step = step != 0 ? step : 1;
    }

    public void setFlashEnabled(boolean enabled) {
        PathDrawHelper state = this.flashState;
        state.enabled = enabled;
        View view = state.view;
        if (view != null) {
            // Redrawing restarts the frame loop, which halts whenever onDraw finds the effect
            // disabled, because it then requests no further frame.
            view.invalidate();
        }
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PathDrawHelper state = this.flashState;
        if (state.view.isEnabled() && state.enabled && !state.waiting) {
            int width = state.view.getWidth();
            int height = state.view.getHeight();
            boolean firstDraw = state.firstDraw;
            Runnable resetRunnable = state.resetRunnable;
            // The first frame draws nothing: it parks the band at -height and waits 2000 ms on the
            // reset runnable before any sweep begins.
            if (firstDraw) {
                state.firstDraw = false;
                state.offset = -height;
                state.waiting = true;
                state.view.postDelayed(resetRunnable, 2000L);
            } else {
                state.path.reset();
                // The line rises at 45 degrees, running 50 px past the bottom and top edges, with
                // its lower end 50 px left of offset.
                state.path.moveTo(state.offset - 50, height + 50);
                state.path.lineTo(state.offset + height + 50, -50.0F);
                state.path.close();
                double heightValue = height;
                // For width 300 and height 100, fadeEnd is 500 * 0.3 - 100 = 50, so the ratio is
                // 0.1 at offset -100, nears 0.3 at offset 50, falls back to 0.1 at offset 400
                // (width + height) and dips slightly lower in the last frames before 450;
                // 0.19999999999999998 is the 0.2 gap between 0.1 and 0.3.
                double fadeEnd = (height * 2 + width) * 0.3 - heightValue;
                int offset = state.offset;
                double offsetValue = offset;
                // Alpha ramps up to 0.3 until fadeEnd, then back down towards 0.1
                double alphaRatio = offsetValue < fadeEnd ? (offset + height) / (fadeEnd + heightValue) * 0.19999999999999998 + 0.1
                        : 0.3 - (offsetValue - fadeEnd) / (width - fadeEnd + heightValue) * 0.19999999999999998;
                state.paint.setAlpha((int) (alphaRatio * 255.0));
                canvas.drawPath(state.path, state.paint);
                // Once offset reaches width + height + 50 the sweep ends, the band returns to
                // -height and a 2000 ms wait begins; otherwise postInvalidate asks for the next
                // frame.
                if ((state.offset += state.step) >= width + height + 50) {
                    state.offset = -height;
                    state.waiting = true;
                    state.view.postDelayed(resetRunnable, 2000L);
                } else {
                    state.view.postInvalidate();
                }
            }
        }
    }

    @Override // android.widget.TextView, android.view.View
    public final void onDetachedFromWindow() {
        PathDrawHelper state = this.flashState;
        View view = state.view;
        if (view != null) {
            view.removeCallbacks(state.resetRunnable);
            // Clearing both flags makes the next attach start with the initial 2000 ms wait,
            // because the runnable that would end the current wait has just been removed.
            state.waiting = false;
            state.firstDraw = true;
        }
        super.onDetachedFromWindow();
    }

    public void setFlashColor(int color) {
        // setColor also sets the paint's alpha, but onDraw replaces the alpha each frame, so a
        // sweep shows only the colour's RGB; getFlashColor returns it with the alpha of the last
        // frame drawn.
        this.flashState.paint.setColor(color);
    }

    public int getFlashColor() {
        return this.flashState.paint.getColor();
    }
}
