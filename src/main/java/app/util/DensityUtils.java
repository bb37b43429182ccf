/*
 * Converts dp lengths to whole pixels by multiplying by the display density and rounding. One
 * method reads density from the given context, the other from the system resources. Both raise a
 * nonzero input that rounds to 0 up to 1 pixel.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

public final class DensityUtils {
    @Deprecated
    public static int dpToPxWithContext(final Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        int pxVal = Math.round(dpValue * scale);
        // 非零dp值换算为0像素时，至少返回1像素
        if (pxVal == 0 && dpValue != 0) {
            pxVal = 1;
        }
        return pxVal;
    }

    public static int dpToPx(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Example: at density 2.0, 10 dp gives 20 px, and 0.2 dp gives round(0.4) = 0, which is
        // then raised to 1.
        int pxVal = Math.round(dpValue * scale);
        // 非零dp值换算为0像素时，至少返回1像素
        if (pxVal == 0 && dpValue != 0) {
            pxVal = 1;
        }
        return pxVal;
    }
}
