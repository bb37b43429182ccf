package codec2;

/** A record written by PayloadNEncoder SevenLevelEncoder; the encoder writes its fields in tag order. */
public final class PayloadN {
}
