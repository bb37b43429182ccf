package barcode;

import android.content.Context;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.internal.zzh;
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.List;

import app.log.AppHolder;
import app.model.filter.ScanResult;

/**
 * The app's ML Kit barcode scanner (one client for the whole app) and the step from ML Kit's
 * barcodes to the app's scan results.
 */
public final class MlKitBarcodeHelper {
    private static zzh scanner;

    private MlKitBarcodeHelper() {}

    /** Told the outcome of one ML Kit scan. */
    public interface BarcodeErrorCallback {
        void onBarcodesScanned(List<ScanResult> results);

        void onError(Exception e);
    }

    public static synchronized zzh getScanner() {
        if (scanner == null) {
            scanner = new zzh();
        }
        return scanner;
    }

    /** Turns ML Kit's barcodes into scan results and hands them to {@code callback}. */
    public static void deliver(BarcodeErrorCallback callback, List<Barcode> barcodes) {
        callback.onBarcodesScanned(toScanResults(AppHolder.application, barcodes));
    }

    /** The barcodes with a text and a format ZXing knows, as scan results, in order. */
    public static List<ScanResult> toScanResults(Context context, List<Barcode> barcodes) {
        List<ScanResult> results = new ArrayList<>();
        if (barcodes == null) {
            return results;
        }
        for (Barcode barcode : barcodes) {
            BarcodeFormat format = toZxingFormat(barcode.getFormat());
            String text = barcode.getRawValue();
            if (format != null && text != null) {
                results.add(ScanResult.parse(context, format, text));
            }
        }
        return results;
    }

    public static BarcodeFormat toZxingFormat(int mlKitFormat) {
        switch (mlKitFormat) {
            case Barcode.FORMAT_CODE_128: return BarcodeFormat.CODE_128;
            case Barcode.FORMAT_CODE_39: return BarcodeFormat.CODE_39;
            case Barcode.FORMAT_CODE_93: return BarcodeFormat.CODE_93;
            case Barcode.FORMAT_CODABAR: return BarcodeFormat.CODABAR;
            case Barcode.FORMAT_DATA_MATRIX: return BarcodeFormat.DATA_MATRIX;
            case Barcode.FORMAT_EAN_13: return BarcodeFormat.EAN_13;
            case Barcode.FORMAT_EAN_8: return BarcodeFormat.EAN_8;
            case Barcode.FORMAT_ITF: return BarcodeFormat.ITF;
            case Barcode.FORMAT_QR_CODE: return BarcodeFormat.QR_CODE;
            case Barcode.FORMAT_UPC_A: return BarcodeFormat.UPC_A;
            case Barcode.FORMAT_UPC_E: return BarcodeFormat.UPC_E;
            case Barcode.FORMAT_PDF417: return BarcodeFormat.PDF_417;
            case Barcode.FORMAT_AZTEC: return BarcodeFormat.AZTEC;
            default: return null;
        }
    }
}
