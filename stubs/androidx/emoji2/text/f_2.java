// Stand-in for emoji2 internal EmojiCompat (obfuscated f_2): only its metadata-loader callback.
package androidx.emoji2.text;

public final class f_2 {
    private f_2() {}

    /** Told when the emoji metadata has loaded (b) or failed to (a). */
    public interface i_2 {
        void a(Throwable error);

        void b(o_2 metadataRepo);
    }
}
