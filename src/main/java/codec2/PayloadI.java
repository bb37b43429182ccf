package codec2;

/** A record written by PayloadIEncoder ThreeLevelEncoderC; the encoder writes its fields in tag order. */
public final class PayloadI {
}
