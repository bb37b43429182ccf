package codec2;

/**
 * An event held as encoded bytes per variant. A nonzero priority flag sends it at default
 * priority, zero at very low priority.
 */
public final class ByteEventPayload implements EventPayload {
    public final int priorityFlag;
    private final byte[][] encodedByVariant;

    public ByteEventPayload(int priorityFlag, byte[]... encodedByVariant) {
        this.priorityFlag = priorityFlag;
        this.encodedByVariant = encodedByVariant;
    }

    /** The bytes for the variant; the first encoding when there is none for it. */
    public byte[] toBytes(int variant) {
        if (this.encodedByVariant.length == 0) {
            return new byte[0];
        }
        if (variant >= 0 && variant < this.encodedByVariant.length) {
            return this.encodedByVariant[variant];
        }
        return this.encodedByVariant[0];
    }
}
