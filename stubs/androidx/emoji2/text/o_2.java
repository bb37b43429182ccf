// Stand-in for emoji2 internal MetadataRepo (obfuscated o_2): the emoji typeface and its metadata.
package androidx.emoji2.text;

import android.graphics.Typeface;

public final class o_2 {
    public final Typeface typeface;
    public final n_2 metadata;

    public o_2(Typeface typeface, n_2 metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
