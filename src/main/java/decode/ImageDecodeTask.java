/*
 * Turns a picture picked by content Uri into a ZXing Result and reports it to a ResultCallback.
 * run loads the bitmap, downscaled by a power-of-two sample so its longer side ends up at most
 * 1600 pixels, then decode tries a HybridBinarizer and falls back to a GlobalHistogramBinarizer on
 * the same pixels. A missing stream, an undecodable image, an IO or runtime failure, or no code
 * found all end in onPicSelectFailed.
 */
package decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import app.log.TagLogger;
import picker.ResultCallback;

/**
 * Decodes the code in a picked picture with ZXing, on the thread that runs it, and tells the
 * callback the result or the failure.
 */
public final class ImageDecodeTask implements Runnable {
    public static final TagLogger LOG = new TagLogger("ImageDecodeTask");
    /** Larger pictures are scaled down to about this many pixels on their longer side. */
    private static final int MAX_SIDE = 1600;

    public final Context context;
    public final Uri uri;
    public final ResultCallback callback;

    public ImageDecodeTask(Context context, Uri uri, ResultCallback callback) {
        this.context = context;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Stays null on every failure path, so the single check below picks which callback fires.
        Result result = null;
        try {
            Bitmap bitmap = loadBitmap();
            if (bitmap != null) {
                result = decode(bitmap);
            }
        } catch (IOException | RuntimeException e) {
            // Not rethrown: the failure is reported to the callback as onPicSelectFailed below.
            LOG.error("Failed to decode picture " + uri, e);
        }
        if (result != null) {
            callback.onPicDecoded(result);
        } else {
            callback.onPicSelectFailed();
        }
    }

    /**
     * Two passes over the Uri: the first reads only the picture's size, the second decodes pixels
     * with the chosen sample size; the stream is opened again because the first pass has consumed
     * it.
     */
    private Bitmap loadBitmap() throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // Doubles until the longer side fits: 4000x3000 gives 4000 > 1600, then 2000 > 1600, then
        // 1000, so sample is 4 and the bitmap is about 1000x750; if the size can't be read,
        // outWidth and outHeight are -1 and sample stays 1.
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoder keeps one pixel in sample per side, so memory falls by sample squared.
        options.inSampleSize = sample;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for data it can't decode, which run treats as a failure.
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        }
    }

    static Result decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel: a 1000x750 bitmap needs 750,000 ints, about 3 MB, which is why
        // loadBitmap scales large pictures down first.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER spends more time looking for a code; CHARACTER_SET sets UTF-8 as the text
        // encoding to assume.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            // decodeWithState keeps the hints set above, unlike decode, which would replace them.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // Try again with the other binarizer, which does better on some photos.
        } finally {
            // Runs even when the first attempt returns, clearing reader state before the second
            // try.
            reader.reset();
        }
        try {
            // Same luminance source; only the binarizer changes.
            return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
        } catch (ReaderException e) {
            // No code found by either binarizer: null makes run report failure.
            return null;
        } finally {
            reader.reset();
        }
    }
}
