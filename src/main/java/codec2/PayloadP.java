package codec2;

/** A record written by PayloadPEncoder ThreeLevelEncoderE; the encoder writes its fields in tag order. */
public final class PayloadP {
}
