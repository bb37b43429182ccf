package codec2;

/** A record written by OneLevelEncoder PayloadBEncoder; the encoder writes its fields in tag order. */
public final class PayloadB {
}
