package titlebar;

import android.view.View;

/** Measure-spec arithmetic for views that keep a width:height ratio. */
public final class TitleBarHelper {
    private TitleBarHelper() {}

    /**
     * The width and height specs for a view of ratio {@code widthRatio}:{@code heightRatio}: when
     * the width is known, the height follows from it exactly, else the width follows from a known
     * height. Without a usable ratio, or with neither side known, the specs are returned unchanged.
     */
    public static int[] measure(int widthMeasureSpec, int heightMeasureSpec, int widthRatio, int heightRatio) {
        if (widthRatio > 0 && heightRatio > 0) {
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            if (widthMode != View.MeasureSpec.UNSPECIFIED) {
                int width = View.MeasureSpec.getSize(widthMeasureSpec);
                int height = width * heightRatio / widthRatio;
                return new int[]{View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)};
            }
            if (heightMode != View.MeasureSpec.UNSPECIFIED) {
                int height = View.MeasureSpec.getSize(heightMeasureSpec);
                int width = height * widthRatio / heightRatio;
                return new int[]{View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)};
            }
        }
        return new int[]{widthMeasureSpec, heightMeasureSpec};
    }
}
