// Stand-in for emoji2 internal MetadataListReader (obfuscated n_2): the emoji metadata read from a font file.
package androidx.emoji2.text;

import java.nio.ByteBuffer;

public final class n_2 {
    public final ByteBuffer data;

    private n_2(ByteBuffer data) {
        this.data = data;
    }

    /** Reads the metadata of a mapped font file. */
    public static n_2 a(ByteBuffer buffer) {
        return new n_2(buffer.duplicate());
    }
}
