package codec2;

/** A record written by PayloadOEncoder TwoLevelEncoderD; the encoder writes its fields in tag order. */
public final class PayloadO {
}
