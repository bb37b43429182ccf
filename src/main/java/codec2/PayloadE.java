package codec2;

/** A record written by PayloadEEncoder TwoLevelEncoder; the encoder writes its fields in tag order. */
public final class PayloadE {
}
