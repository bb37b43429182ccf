// Stand-in for MPAndroidChart's XAxis: labelPosition 0 top, 1 bottom, 2 both sides, 3 top inside, 4 bottom inside.
package axis;

public class HorizontalAxis extends ChartAxis {
    public int labelPosition;
}
