// Stand-in for Google Mobile Ads SDK: a banner size in dp (AdSize).
package z8;

import android.content.Context;
import android.util.DisplayMetrics;

public final class h {
    public final int width;
    public final int height;

    public h(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The anchored adaptive size for the given width in the current orientation: the height is 15% of
     * the screen height, kept between 50 and 90 dp.
     */
    public static h a(int width, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
        int height = Math.max(50, Math.min(90, Math.round(screenHeightDp * 0.15f)));
        return new h(width, height);
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
