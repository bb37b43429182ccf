package codec2;

/** A record written by PayloadMEncoder TwoLevelEncoderC; the encoder writes its fields in tag order. */
public final class PayloadM {
}
