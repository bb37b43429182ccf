package app.codec;

/** A record written by BlockEncoder; the encoder writes its fields in tag order. */
public final class Block {
}
