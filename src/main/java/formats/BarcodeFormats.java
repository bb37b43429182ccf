package formats;

import com.google.zxing.BarcodeFormat;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/** The ZXing formats the camera scan looks for, in groups. */
public final class BarcodeFormats {
    private BarcodeFormats() {}

    /** 2D codes. */
    public static final Set<BarcodeFormat> PRIMARY = Collections.unmodifiableSet(EnumSet.of(
            BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX));

    /** Product and industrial 1D barcodes. */
    public static final Set<BarcodeFormat> SECONDARY = Collections.unmodifiableSet(EnumSet.of(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));

    /** Rarely used formats, only on request (ZxingConfig.includeExtraFormats). */
    public static final Set<BarcodeFormat> EXTRA = Collections.unmodifiableSet(EnumSet.of(
            BarcodeFormat.AZTEC, BarcodeFormat.PDF_417, BarcodeFormat.MAXICODE));
}
