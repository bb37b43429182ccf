package codec2;

/** A record written by FiveLevelEncoder PayloadAEncoder; the encoder writes its fields in tag order. */
public final class PayloadA {
}
