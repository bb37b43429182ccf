package app.codec;

/** A record written by PayloadEncoder; the encoder writes its fields in tag order. */
public final class Payload {
}
