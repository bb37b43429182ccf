// Stand-in for MPAndroidChart's LineData: the lines of a chart.
package chartdata;

import java.util.Arrays;
import java.util.List;

public class LineChartData {
    public final List<LineChartDataSet> dataSets;

    public LineChartData(LineChartDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }
}
