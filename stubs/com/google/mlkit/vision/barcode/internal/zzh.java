// Stand-in for ML Kit's barcode scanner client (its native model cannot run on the JVM): reads the codes in an image with ZXing.
package com.google.mlkit.vision.barcode.internal;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.MultiFormatReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import imaging.ImageFileReader;

/**
 * Decodes with ZXing's MultiFormatReader in TRY_HARDER mode rather than ML Kit's own detector, on
 * one single-thread executor shared by every instance. When a YUV frame yields nothing, its
 * luminance plane is tried again turned 90 degrees clockwise. Results carry only text and format,
 * and ZXing formats with no ML Kit constant come back as FORMAT_UNKNOWN.
 */
public class zzh {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /** Finds the codes in {@code image}; the task's listeners run on the main thread. */
    public Task<List<Barcode>> b(ImageFileReader image) {
        return Tasks.call(EXECUTOR, () -> detect(image));
    }

    static List<Barcode> detect(ImageFileReader image) {
        LuminanceSource source = toLuminance(image);
        List<Barcode> found = decode(source);
        if (found.isEmpty() && image.buffer != null) {
            // 1D codes lie across the frame only when it is turned upright.
            found = decode(toLuminance(rotate(image)));
        }
        return found;
    }

    private static List<Barcode> decode(LuminanceSource source) {
        List<Barcode> barcodes = new ArrayList<>();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            Result[] results = new GenericMultipleBarcodeReader(reader)
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
            for (Result result : results) {
                barcodes.add(new Barcode(result.getText(), toMlKitFormat(result.getBarcodeFormat())));
            }
        } catch (NotFoundException e) {
            // No code in the image: an empty list.
        }
        return barcodes;
    }

    private static LuminanceSource toLuminance(ImageFileReader image) {
        if (image.bitmap != null) {
            Bitmap bitmap = image.bitmap;
            int[] pixels = new int[image.width * image.height];
            bitmap.getPixels(pixels, 0, image.width, 0, 0, image.width, image.height);
            return new RGBLuminanceSource(image.width, image.height, pixels);
        }
        return new PlanarYUVLuminanceSource(bytes(image.buffer), image.width, image.height,
                0, 0, image.width, image.height, false);
    }

    private static byte[] bytes(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        copy.rewind();
        byte[] data = new byte[copy.remaining()];
        copy.get(data);
        return data;
    }

    /** The frame's luminance plane turned 90 degrees clockwise. */
    private static ImageFileReader rotate(ImageFileReader image) {
        byte[] data = bytes(image.buffer);
        int width = image.width;
        int height = image.height;
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[y * width + x];
            }
        }
        return new ImageFileReader(ByteBuffer.wrap(rotated), height, width, 0);
    }

    static int toMlKitFormat(BarcodeFormat format) {
        switch (format) {
            case CODE_128: return Barcode.FORMAT_CODE_128;
            case CODE_39: return Barcode.FORMAT_CODE_39;
            case CODE_93: return Barcode.FORMAT_CODE_93;
            case CODABAR: return Barcode.FORMAT_CODABAR;
            case DATA_MATRIX: return Barcode.FORMAT_DATA_MATRIX;
            case EAN_13: return Barcode.FORMAT_EAN_13;
            case EAN_8: return Barcode.FORMAT_EAN_8;
            case ITF: return Barcode.FORMAT_ITF;
            case QR_CODE: return Barcode.FORMAT_QR_CODE;
            case UPC_A: return Barcode.FORMAT_UPC_A;
            case UPC_E: return Barcode.FORMAT_UPC_E;
            case PDF_417: return Barcode.FORMAT_PDF417;
            case AZTEC: return Barcode.FORMAT_AZTEC;
            default: return Barcode.FORMAT_UNKNOWN;
        }
    }
}
