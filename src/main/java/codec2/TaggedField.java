package codec2;

/** The wire tag of an encoded field: its number and how integers are written. */
public final class TaggedField {
    public final int number;
    public final EncodingMode encoding;

    public TaggedField(int number, EncodingMode encoding) {
        this.number = number;
        this.encoding = encoding;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TaggedField && ((TaggedField) other).number == this.number && ((TaggedField) other).encoding == this.encoding;
    }

    @Override
    public int hashCode() {
        return (this.number * 31) ^ this.encoding.hashCode();
    }

    @Override
    public String toString() {
        return "@Protobuf(tag=" + this.number + ", intEncoding=" + this.encoding + ")";
    }
}
