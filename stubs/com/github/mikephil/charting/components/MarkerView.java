// Stand-in for MPAndroidChart's MarkerView: the layout of a chart point's marker (the stand-in chart takes no touches, so it is never shown).
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import chartdata.ChartEntry;
import com.github.mikephil.charting.charts.LineChart;

public class MarkerView extends RelativeLayout {
    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(LineChart chart) {
    }

    /** Fills the layout for a point. */
    public void refreshContent(ChartEntry entry) {
    }
}
