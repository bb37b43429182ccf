package codec2;

/** A record written by PayloadCEncoder ThreeLevelEncoder; the encoder writes its fields in tag order. */
public final class PayloadC {
}
