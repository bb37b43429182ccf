// Stand-in for CameraX internal MaxPreviewSize workaround: holds the device quirk that allows a larger
// preview size, when this device has one. No device quirks are known here.
package workaround;

public class PreviewSizeCorrector {
    /** The quirk; null when the device has none. */
    public final Object quirk = null;
}
