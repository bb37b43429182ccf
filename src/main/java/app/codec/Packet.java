package app.codec;

/** A record written by PacketEncoder; the encoder writes its fields in tag order. */
public final class Packet {
}
