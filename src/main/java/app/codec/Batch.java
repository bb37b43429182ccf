package app.codec;

/** A record written by BatchEncoder; the encoder writes its fields in tag order. */
public final class Batch {
}
