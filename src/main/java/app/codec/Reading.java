package app.codec;

/** A record written by ReadingEncoder; the encoder writes its fields in tag order. */
public final class Reading {
}
