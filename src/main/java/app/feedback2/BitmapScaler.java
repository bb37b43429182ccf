/*
 * Scales an image so its longer side is 800 pixels, keeping the aspect ratio, and centers it on a
 * new 1024×1024 white ARGB_8888 bitmap, which is returned.
 */
package app.feedback2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapScaler {

    public static Bitmap fitToSquare(Bitmap orig) {
        int squareSize = 1024;
        Bitmap square = Bitmap.createBitmap(squareSize, squareSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(square);
        canvas.drawARGB(255, 255, 255, 255);
        int scaleSize = 800;
        int scaleWidth;
        int scaleHeight;
        if (orig.getWidth() >= orig.getHeight()) {
            scaleWidth = scaleSize;
            // Integer division truncates. A 1600×1200 source becomes 800×600 and is drawn at
            // offset (112, 212).
            scaleHeight = scaleSize * orig.getHeight() / orig.getWidth();
        } else {
            scaleHeight = scaleSize;
            scaleWidth = scaleSize * orig.getWidth() / orig.getHeight();
        }
        // Passing false skips bilinear filtering when resizing.
        Bitmap scaled = Bitmap.createScaledBitmap(orig, scaleWidth, scaleHeight, false);
        canvas.drawBitmap(scaled, (canvas.getWidth() - scaled.getWidth()) / 2, (canvas.getHeight() - scaled.getHeight()) / 2, null);
        return square;
    }
}
