/*
 * Turns text into a barcode bitmap. doInBackground picks a size from the format, and
 * encodeToBitmap asks ZXing's MultiFormatWriter for a bit matrix. It then paints that matrix pixel
 * by pixel into an ARGB bitmap, which is stored in the bitmap field. onPostExecute reads the field
 * and gives the listener either the bitmap with true, or null with false when the content was
 * empty or encoding failed.
 */
package app.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.qrcode.QrCodeUtils;
import app.task.BackgroundTask;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public final class GenerateQrCodeTask extends BackgroundTask {
    public final String content;
    public final BarcodeFormat format;
    public Bitmap bitmap;
    public Listener listener;

    public GenerateQrCodeTask(String content, BarcodeFormat barcodeFormat) {
        this.content = content;
        format = barcodeFormat;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        int width;
        int height;
        // QR codes are square, so they get 400 by 400 pixels; every other format gets a wide 500
        // by 200 area.
        if (this.format == BarcodeFormat.QR_CODE) {
            width = 400;
            height = 400;
        } else {
            width = 500;
            height = 200;
        }
        this.bitmap = encodeToBitmap(this.content, this.format, width, height);
        // Success depends on the bitmap alone, so a true result always means the field is set.
        return this.bitmap != null;
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        if (this.listener != null) {
            if (!success.booleanValue() || this.bitmap == null) {
                this.listener.onBitmap(null, false);
            } else {
                this.listener.onBitmap(this.bitmap, true);
            }
        }
    }

    @Override
    public final void onCancelled() {
    }

    public interface Listener {
        void onBitmap(Bitmap bitmap, boolean success);
    }

    public abstract static class ListenerAdapter implements Listener {
    }

    // Encodes the content into a black-and-white bitmap; returns null when empty or on failure
    private static Bitmap encodeToBitmap(String content, BarcodeFormat barcodeFormat, int width, int height) {
        // TextUtils.isEmpty treats both null and "" as empty, and either one skips encoding.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        int centerX = width / 2;
        int centerY = height / 2;
        int logoSize = (int) Math.floor(0 * 0.2d);
        Hashtable hashtable = new Hashtable();
        // The hints set UTF-8 so that non-ASCII text encodes, error-correction level H (the
        // highest), and a margin of 2.
        hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hashtable.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hashtable.put(EncodeHintType.MARGIN, 2);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, barcodeFormat, width, height, hashtable);
            // Pixels are stored row by row at index y * width + x. For example, in a 400-wide
            // image the point x = 3, y = 2 lands at 803.
            int[] pixels = new int[(width * height)];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The logo area has zero size, so this branch is never taken
                    if (x >= centerX && x < centerX + logoSize && y >= centerY && y < centerY + logoSize) {
                        throw null;
                    } else if (matrix.get(x, y)) {
                        // -16777216 is 0xFF000000, opaque black, used for set modules; -1 is
                        // 0xFFFFFFFF, opaque white, used for the rest.
                        pixels[(y * width) + x] = -16777216;
                    } else {
                        pixels[(y * width) + x] = -1;
                    }
                }
            }
            Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the array has no padding between rows.
            createBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return createBitmap;
        } catch (WriterException e) {
            QrCodeUtils.LOG.error(null, e);
            return null;
        } catch (IllegalArgumentException e) {
            QrCodeUtils.LOG.error(null, e);
            return null;
        }
    }
}
