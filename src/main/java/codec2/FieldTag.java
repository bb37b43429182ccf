/*
 * Value object pairing a field number with a FieldEncoding; equals, hashCode and toString all use
 * both parts, so tags work as map keys.
 */
package codec2;

/** The wire tag of an encoded field: its number and how integers are written. */
public final class FieldTag {
    public final int number;
    public final FieldEncoding encoding;

    public FieldTag(int number, FieldEncoding encoding) {
        this.number = number;
        this.encoding = encoding;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FieldTag && ((FieldTag) other).number == this.number && ((FieldTag) other).encoding == this.encoding;
    }

    @Override
    public int hashCode() {
        // Equal tags share number and enum constant, so their hashes match.
        return (this.number * 31) ^ this.encoding.hashCode();
    }

    @Override
    public String toString() {
        // FieldTag(1, SIGNED) gives "@Protobuf(tag=1, intEncoding=SIGNED)".
        return "@Protobuf(tag=" + this.number + ", intEncoding=" + this.encoding + ")";
    }
}
