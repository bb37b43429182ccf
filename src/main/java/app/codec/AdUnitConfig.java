package app.codec;

/** The wire tag of an encoded field: its number and how integers are written. */
public final class AdUnitConfig {
    public final int tag;
    public final ScalarMode mode;

    public AdUnitConfig(int tag, ScalarMode mode) {
        this.tag = tag;
        this.mode = mode;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdUnitConfig && ((AdUnitConfig) other).tag == this.tag && ((AdUnitConfig) other).mode == this.mode;
    }

    @Override
    public int hashCode() {
        return (this.tag * 31) ^ this.mode.hashCode();
    }

    @Override
    public String toString() {
        return "@Protobuf(tag=" + this.tag + ", intEncoding=" + this.mode + ")";
    }
}
