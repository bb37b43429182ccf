// Stand-in for androidx core internal TypefaceCompat: builds a typeface from fonts a provider returned.
package typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import fontprovider.FontInfo;

public final class TypefaceFactory {
    public static final Impl impl = new Impl();

    private TypefaceFactory() {}

    public static final class Impl {
        /** A typeface from the first font that opens; null when none does. */
        public Typeface createFromFonts(Context context, FontInfo[] fonts, int style) {
            for (FontInfo font : fonts) {
                try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(font.uri, "r")) {
                    if (pfd != null) {
                        return new Typeface.Builder(pfd.getFileDescriptor()).setTtcIndex(font.ttcIndex).build();
                    }
                } catch (Exception e) {
                    // try the next font
                }
            }
            return null;
        }
    }
}
