// Stand-in for the PendingIntent flag helpers that ML Kit's document scanner uses.
package writer;

import android.content.ClipData;

public final class ScanIntentUtil {
    /** A clip that stands for "no clip data" in a filled-in PendingIntent. */
    public static final ClipData EMPTY_CLIP_DATA = ClipData.newPlainText("", "");

    private ScanIntentUtil() {}

    /** Whether every bit of {@code mask} is set in {@code flags}. */
    public static boolean hasFlags(int flags, int mask) {
        return (flags & mask) == mask;
    }
}
