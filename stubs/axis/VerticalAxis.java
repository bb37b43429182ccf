// Stand-in for MPAndroidChart's YAxis.
package axis;

public class VerticalAxis extends ChartAxis {
}
