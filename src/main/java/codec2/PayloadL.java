package codec2;

/** A record written by PayloadLEncoder ThreeLevelEncoderD; the encoder writes its fields in tag order. */
public final class PayloadL {
}
