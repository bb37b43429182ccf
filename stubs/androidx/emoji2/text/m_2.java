// Stand-in for emoji2 internal FontRequestEmojiCompatConfig (obfuscated m_2): loads the emoji font
// from a font provider.
package androidx.emoji2.text;

import android.content.Context;

import fontprovider.FontInfo;

public final class m_2 {
    private m_2() {}

    /** Talks to the font provider. */
    public static class a_2 {
    }

    /** Loads the metadata of one font request. */
    public static class b_2 {
        public final Context a;
        public final a_2 c;
        /** The lock. */
        public final Object d = new Object();
        /** Waits for the result; null once nobody does. */
        public f_2.i_2 h;
        private final FontInfo font;

        public b_2(Context context, a_2 helper, FontInfo font) {
            this.a = context;
            this.c = helper;
            this.font = font;
        }

        /** The font the provider returned. */
        public FontInfo d() {
            return font;
        }

        /** Starts loading on a background thread, unless nobody awaits the result. */
        public void c() {
            synchronized (d) {
                if (h == null) {
                    return;
                }
                new Thread(new androidx.activity.k_2(this, 2), "emojiCompat").start();
            }
        }

        /** Drops the callback once loading is over. */
        public void b() {
            synchronized (d) {
                h = null;
            }
        }
    }
}
