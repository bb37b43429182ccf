// Stand-in for yzq zxinglibrary's ViewfinderView: draws the scan frame, a dim mask around it, a moving scan line and found points.
package com.yzq.zxinglibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import app.camera.CameraController;
import app.zxing.ZxingConfig;
import com.google.zxing.ResultPoint;
import java.util.ArrayList;
import java.util.List;

/**
 * Each draw dims everything outside the framing rectangle, then draws corner brackets, a scan line
 * and the collected result points in the configured line colour, or white. The frame comes from
 * the camera controller when one is set, else a centred square five-eighths of the shorter side.
 * Points may be added from any thread; the newest twenty are kept, drawn once and then cleared.
 * The first draw starts an endless 2.5-second animator whose updates move the line and redraw.
 */
public class ViewfinderView extends View {
    private static final int MASK_COLOR = 0x60000000;
    private static final int MAX_POINTS = 20;

    /** Moves the scan line; started when the frame is first drawn. */
    public ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> possibleResultPoints = new ArrayList<>();
    private ZxingConfig config;
    private CameraController cameraManager;
    private float scanLineFraction;

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setZxingConfig(ZxingConfig config) {
        this.config = config;
        invalidate();
    }

    public void setCameraManager(CameraController cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    /** A point a reader found while looking for a code; shown until the next frame is drawn. */
    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
            if (possibleResultPoints.size() > MAX_POINTS) {
                possibleResultPoints.remove(0);
            }
        }
        postInvalidate();
    }

    private Rect frame() {
        if (cameraManager != null) {
            return cameraManager.getFramingRect();
        }
        int size = Math.min(getWidth(), getHeight()) * 5 / 8;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame = frame();
        if (frame == null || frame.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        int lineColor = config != null && config.frameLineColor != -1 ? config.frameLineColor : 0xFFFFFFFF;
        paint.setColor(lineColor);
        float thickness = 3 * getResources().getDisplayMetrics().density;
        float corner = frame.width() / 10f;
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thickness, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thickness, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thickness, paint);
        canvas.drawRect(frame.right - thickness, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thickness, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thickness, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thickness, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thickness, frame.bottom - corner, frame.right, frame.bottom, paint);

        float lineY = frame.top + thickness + (frame.height() - 2 * thickness) * scanLineFraction;
        canvas.drawRect(frame.left + thickness, lineY, frame.right - thickness, lineY + thickness / 2, paint);

        synchronized (possibleResultPoints) {
            for (ResultPoint point : possibleResultPoints) {
                canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), thickness, paint);
            }
            possibleResultPoints.clear();
        }

        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(2500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.addUpdateListener(animation -> {
                scanLineFraction = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
    }
}
