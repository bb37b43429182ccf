package app.codec;

/** A record written by MessageEncoder; the encoder writes its fields in tag order. */
public final class Message {
}
