// Stand-in for MPAndroidChart's LineChart: a View that draws the given entries as a simple line with axis labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import axis.HorizontalAxis;
import axis.VerticalAxis;
import chartdata.ChartEntry;
import chartdata.LineChartData;
import chartdata.LineChartDataSet;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.MarkerView;

/**
 * Stores the legend, description and both axes as settable parts, but onDraw reads only the x axis
 * and the left axis. The right axis, legend and description are never drawn, unlike
 * MPAndroidChart, which draws each one while it is enabled. The left axis gets exactly three
 * labels (bottom, middle and top values), where MPAndroidChart spaces its labels by its own label
 * count.
 */
public class LineChart extends View {
    private final ComponentBase legend = new ComponentBase();
    private final ComponentBase description = new ComponentBase();
    private final HorizontalAxis xAxis = new HorizontalAxis();
    private final VerticalAxis axisLeft = new VerticalAxis();
    private final VerticalAxis axisRight = new VerticalAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineChartData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public HorizontalAxis getXAxis() {
        return xAxis;
    }

    public VerticalAxis getAxisLeft() {
        return axisLeft;
    }

    public VerticalAxis getAxisRight() {
        return axisRight;
    }

    /** The chart takes no touches, so the marker is never shown. */
    public void setMarker(MarkerView marker) {
    }

    /**
     * The argument is ignored, unlike MPAndroidChart, where it turns pinch-zoom along y on or off.
     */
    public void setScaleYEnabled(boolean enabled) {
    }

    public void setData(LineChartData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineChartDataSet set : data.dataSets) {
            for (ChartEntry e : set.entries) {
                minX = Math.min(minX, e.x);
                maxX = Math.max(maxX, e.x);
                minY = Math.min(minY, e.y);
                maxY = Math.max(maxY, e.y);
            }
        }
        if (minX > maxX) {
            return;
        }
        float textSize = 10 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize);
        boolean labelsOnTop = xAxis.labelPosition == 0 || xAxis.labelPosition == 3;
        float left = getPaddingLeft() + (axisLeft.enabled ? paint.measureText(axisLeft.label(maxY)) + textSize / 2 : 0);
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + textSize + (labelsOnTop && xAxis.enabled ? textSize : 0);
        float bottom = getHeight() - getPaddingBottom() - (!labelsOnTop && xAxis.enabled ? textSize * 1.5f : 0);
        float spanX = maxX > minX ? maxX - minX : 1;
        float spanY = maxY > minY ? maxY - minY : 1;

        // Grid lines and labels of the left axis at the bottom, middle and top values.
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i <= 2; i++) {
            float value = minY + spanY * i / 2f;
            float y = bottom - (bottom - top) * i / 2f;
            if (axisLeft.enabled && axisLeft.drawGridLines) {
                paint.setColor(axisLeft.gridColor);
                canvas.drawLine(left, y, right, y, paint);
            }
            if (axisLeft.enabled) {
                paint.setColor(0xFF666666);
                canvas.drawText(axisLeft.label(value), getPaddingLeft(), y + textSize / 3, paint);
            }
        }
        // Labels of the x axis at the first and last points.
        if (xAxis.enabled) {
            paint.setColor(0xFF666666);
            float labelY = labelsOnTop ? getPaddingTop() + textSize : getHeight() - getPaddingBottom() - textSize / 3;
            String first = xAxis.label(minX);
            String last = xAxis.label(maxX);
            Rect bounds = new Rect();
            paint.getTextBounds(last, 0, last.length(), bounds);
            canvas.drawText(first, left, labelY, paint);
            if (maxX > minX) {
                canvas.drawText(last, right - bounds.width(), labelY, paint);
            }
        }
        for (LineChartDataSet set : data.dataSets) {
            if (set.entries.isEmpty()) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < set.entries.size(); i++) {
                ChartEntry e = set.entries.get(i);
                float x = left + (right - left) * (e.x - minX) / spanX;
                float y = bottom - (bottom - top) * (e.y - minY) / spanY;
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.drawFilled && set.fillDrawable != null) {
                ChartEntry firstEntry = set.entries.get(0);
                ChartEntry lastEntry = set.entries.get(set.entries.size() - 1);
                Path fill = new Path(line);
                fill.lineTo(left + (right - left) * (lastEntry.x - minX) / spanX, bottom);
                fill.lineTo(left + (right - left) * (firstEntry.x - minX) / spanX, bottom);
                fill.close();
                canvas.save();
                canvas.clipPath(fill);
                set.fillDrawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                set.fillDrawable.draw(canvas);
                canvas.restore();
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            paint.setColor(set.colors == null || set.colors.isEmpty() ? 0xFF8CEAFF : set.colors.get(0));
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
