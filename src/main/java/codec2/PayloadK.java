package codec2;

/** A record written by EightLevelEncoder PayloadKEncoder; the encoder writes its fields in tag order. */
public final class PayloadK {
}
