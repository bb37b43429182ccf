package app.codec;

/** A record written by SliceEncoder; the encoder writes its fields in tag order. */
public final class Slice {
}
