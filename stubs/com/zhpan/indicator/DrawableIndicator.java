// Stand-in for zhpan's DrawableIndicator: one mark per page, the current page's mark wider.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Paints each mark as a colored rounded rectangle sized from o, with the current page's mark in
 * checkedColor; zhpan's DrawableIndicator instead draws the normal and checked drawables set on
 * it.
 */
public class DrawableIndicator extends View {
    /** Gap between marks, px. */
    public int j;
    /** Mark sizes. */
    public b_2 o = new b_2(8, 8, 8, 8);
    public int normalColor = 0xFFCCCCCC;
    public int checkedColor = 0xFF4F7BFF;
    private int pageSize;
    private int currentPosition;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public DrawableIndicator(Context context) {
        super(context);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Applies the mark sizes. */
    public void g() {
        requestLayout();
    }

    /** Applies the marks. */
    public void h() {
        invalidate();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize == 0 ? 0 : (pageSize - 1) * (o.a + j) + o.c;
        int height = Math.max(o.b, o.d);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getPaddingLeft();
        float centerY = getPaddingTop() + Math.max(o.b, o.d) / 2f;
        for (int i = 0; i < pageSize; i++) {
            boolean checked = i == currentPosition;
            int w = checked ? o.c : o.a;
            int h = checked ? o.d : o.b;
            paint.setColor(checked ? checkedColor : normalColor);
            rect.set(x, centerY - h / 2f, x + w, centerY + h / 2f);
            canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
            x += w + j;
        }
    }

    /** Mark sizes: normal width a and height b, checked width c and height d. */
    public static final class b_2 {
        public final int a;
        public final int b;
        public final int c;
        public final int d;

        public b_2(int normalWidth, int normalHeight, int checkedWidth, int checkedHeight) {
            this.a = normalWidth;
            this.b = normalHeight;
            this.c = checkedWidth;
            this.d = checkedHeight;
        }
    }
}
