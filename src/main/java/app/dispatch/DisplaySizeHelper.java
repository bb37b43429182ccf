/*
 * Chooses a landscape preview size from the display with the most pixels, capped at the area of
 * 1920x1080. getPreviewSize asks getDefaultDisplay for that display and orients its real size so
 * the width is the longer side. It then caps the area. When the corrector holds a quirk, a larger
 * size from PreviewSizes.getLargestSize(1) may replace the result.
 */
package app.dispatch;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.util.Size;
import android.view.Display;

import quirk.PreviewSizes;
import workaround.PreviewSizeCorrector;

public final class DisplaySizeHelper {
    public static final Size defaultSize = new Size(1920, 1080);
    public static final Object lock = new Object();
    public final DisplayManager displayManager;
    public volatile Size cachedSize;
    public final PreviewSizeCorrector sizeCache;
    public static volatile DisplaySizeHelper instance;

    public DisplaySizeHelper(final Context context) {
        super();
        this.cachedSize = null;
        this.sizeCache = new PreviewSizeCorrector();
        this.displayManager = (DisplayManager)context.getSystemService("display");
    }

    public final Size getPreviewSize() {
        final Point point = new Point();
        this.getDefaultDisplay().getRealSize(point);
        final int x = point.x;
        Size size;
        final int y = point.y;
        // A portrait 1080x2400 display becomes 2400x1080 here.
        if (x > y) {
            size = new Size(point.x, point.y);
        } else {
            size = new Size(point.y, point.x);
        }
        // The cap compares areas only: 2400x1080 (2,592,000 pixels) is larger than 1920x1080
        // (2,073,600 pixels), so the default replaces it.
        if (size.getWidth() * size.getHeight() > DisplaySizeHelper.defaultSize.getWidth() * DisplaySizeHelper.defaultSize.getHeight()) {
            size = DisplaySizeHelper.defaultSize;
        }
        Size size2;
        if (this.sizeCache.quirk != null) {
            size2 = PreviewSizes.getLargestSize(1);
            // The quirk size is used only if its area is strictly larger than the capped size, so
            // it can raise the result above the cap.
            if (size2 != null && size2.getWidth() * size2.getHeight() > size.getWidth() * size.getHeight()) {
                size = size2;
            }
        }
        return size;
    }

    public final Display getDefaultDisplay() {
        final Display[] displays = this.displayManager.getDisplays();
        // A single display is returned without being measured. Otherwise the comparison is strict,
        // so on a tie the display found first wins.
        if (displays.length == 1) {
            return displays[0];
        }
        Display display = null;
        int n = -1;
        for (int i = 0; i < displays.length; ++i) {
            final Display display2 = displays[i];
            final Point point = new Point();
            display2.getRealSize(point);
            if (point.x * point.y > n) {
                n = point.x * point.y;
                display = display2;
            }
        }
        if (display == null) {
            throw new IllegalArgumentException("No display can be found from the input display manager!");
        }
        return display;
    }
}
