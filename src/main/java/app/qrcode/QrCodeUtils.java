package app.qrcode;

import app.log.TagLogger;

/** Logging of the QR code drawing (GenerateQrCodeTask). */
public final class QrCodeUtils {
    public static final TagLogger LOG = new TagLogger("QrCodeUtils");

    private QrCodeUtils() {}
}
