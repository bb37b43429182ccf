package codec2;

/** A record written by OneLevelEncoderB PayloadFEncoder; the encoder writes its fields in tag order. */
public final class PayloadF {
}
