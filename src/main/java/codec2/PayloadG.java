package codec2;

/** A record written by PayloadGEncoder ThreeLevelEncoderB; the encoder writes its fields in tag order. */
public final class PayloadG {
}
