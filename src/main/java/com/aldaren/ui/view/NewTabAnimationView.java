/*
 * Draws one frame of a tab transition into an offscreen ARGB bitmap, then copies that bitmap onto
 * the view's canvas. In expanding mode it fills a rectangle that grows from the top-left corner
 * with the browser background colour. Otherwise it lays down a faint translucent tint and cuts a
 * rounded, shadowed hole that grows upward from the bottom centre. The frame's shape comes from
 * the public progress and expanding fields, which are read on each draw.
 */
package com.aldaren.ui.view;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtils;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class NewTabAnimationView extends View {
    public boolean animating;
    public boolean expanding;
    public float progress;
    public Runnable onFinished;

    public Paint fillPaint;
    public Paint holePaint;
    public Bitmap buffer;
    public Canvas bufferCanvas;
    public RectF bounds;

    public static final int DEFAULT_FLAG = 0;

    public NewTabAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap is made at the size of the first draw and reused on every later frame.
        if (buffer == null) {
            buffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        // Clearing to transparent each frame keeps the previous frame's shape from showing
        // through.
        buffer.eraseColor(0);
        if (bufferCanvas == null) {
            bufferCanvas = new Canvas(buffer);
        }
        if (expanding) {
            if (fillPaint == null) {
                fillPaint = new Paint();
                fillPaint.setAntiAlias(true);
                fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_browser));
                fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            }
        } else {
            // Tints the whole buffer with black at alpha 5 of 255 before the hole is cut.
            bufferCanvas.drawColor(0x05000000);
            if (holePaint == null) {
                holePaint = new Paint();
                holePaint.setAntiAlias(true);
                holePaint.setColor(0);
                holePaint.setShadowLayer(DensityUtils.dpToPx(8), 0 ,0 , 0x33000000);
                // SRC_OUT with a transparent colour clears the pixels it covers, so the rounded
                // rectangle becomes a hole in the tint.
                holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            }
        }
        if (bounds == null) {
            bounds = new RectF();
        }
        if(expanding) {
            // Both sides scale by progress from the top-left; for example progress 0.5 on a
            // 400x800 view gives the rect 0, 0, 200, 400.
            bounds.set(0, 0, getWidth() * progress, getHeight() *  progress);
        } else {
            // The rect is centred horizontally and anchored to the bottom; progress 0.5 on 400x800
            // gives left 100, top 400, right 300, bottom 800, and progress 1 covers the whole
            // view.
            bounds.set(
                    getWidth() * 0.5f * (1 - progress),
                    getHeight() * (1 - progress),
                    getWidth() * 0.5f *(1 + progress),
                    getHeight());
        }

        if (expanding) {
            bufferCanvas.drawRect(bounds, fillPaint);
        } else {
            bufferCanvas.drawRoundRect(bounds, DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), holePaint);
        }
        canvas.drawBitmap(buffer, 0, 0,null);
    }
}
