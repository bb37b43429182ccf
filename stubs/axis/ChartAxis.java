// Stand-in for MPAndroidChart's AxisBase: grid lines, axis line and label formatter of an axis.
package axis;

import com.github.mikephil.charting.components.ComponentBase;

public class ChartAxis extends ComponentBase {
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public int gridColor = 0xFFC8C8C8;
    public t7.c_2 valueFormatter;

    /** The label of a value on this axis. */
    public String label(float value) {
        return valueFormatter != null ? valueFormatter.a(value) : String.valueOf(value);
    }
}
