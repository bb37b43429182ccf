package app.zxing;

/**
 * Options of the camera scan screen: feedback after a scan, viewfinder colours, and how the
 * camera and the ZXing decoder treat a frame.
 */
public class ZxingConfig {
    /** Beep after a successful scan. */
    public boolean playBeep = true;
    /** Vibrate after a successful scan. */
    public boolean vibrate = true;
    /** Colour of the viewfinder's frame corners. */
    public int frameLineColor = -1;
    /** Colour of the dimmed area around the viewfinder. */
    public int viewfinderColor;
    /** Also look for the rarely used formats (BarcodeFormats.EXTRA), listed first. */
    public boolean includeExtraFormats;
    /** Spend more time per frame to find a code. */
    public boolean tryHarder;
    /** Show the camera picture inverted, for light codes on a dark background. */
    public boolean inverted;
}
