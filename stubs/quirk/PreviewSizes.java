// Stand-in for CameraX internal quirk data: device-specific preview sizes. No device quirks are known
// here, so there is no size for any format.
package quirk;

import android.util.Size;

public final class PreviewSizes {
    private PreviewSizes() {}

    /** The largest size the quirk lists for a format; null when none is listed. */
    public static Size getLargestSize(int format) {
        return null;
    }
}
