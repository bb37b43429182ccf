package codec2;

/** A record written by PayloadHEncoder TwoLevelEncoderB; the encoder writes its fields in tag order. */
public final class PayloadH {
}
