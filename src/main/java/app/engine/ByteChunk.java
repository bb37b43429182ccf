/*
 * Describes a slice of a byte array by its offset and length.
 */
package app.engine;

public final class ByteChunk {
    public final byte[] bytes;
    public final int length;
    public final int offset;

    /**
     * Arguments come as offset, then length, then array. The array is stored by reference, not
     * copied.
     */
    public ByteChunk(int i, int i2, byte[] bArr) {
        this.bytes = bArr;
        this.offset = i;
        this.length = i2;
    }
}
