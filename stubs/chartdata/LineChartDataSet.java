// Stand-in for MPAndroidChart's LineDataSet: the points of one line and how the line is drawn.
package chartdata;

import android.graphics.drawable.Drawable;
import java.util.ArrayList;
import java.util.List;

public class LineChartDataSet {
    public final String label;
    public final List<ChartEntry> entries;
    public List<Integer> colors = new ArrayList<>();
    public List<Integer> circleColors = new ArrayList<>();
    public final List<Integer> valueTextColors = new ArrayList<>();
    public int circleHoleColor = 0xFFFFFFFF;
    public boolean drawValues = true;
    public boolean drawCircles = true;
    public boolean drawCircleHole = true;
    public boolean highlightEnabled = true;
    public boolean drawFilled;
    public Drawable fillDrawable;
    /** 0 linear, 1 stepped, 2 cubic, 4 horizontal bezier; drawn here as straight segments. */
    public int lineMode;

    public LineChartDataSet(String label, List<ChartEntry> entries) {
        this.label = label;
        this.entries = entries == null ? new ArrayList<>() : entries;
        colors.add(0xFF8CEAFF);
        circleColors.add(0xFF8CEAFF);
        valueTextColors.add(0xFF000000);
    }
}
