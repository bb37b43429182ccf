package app.codec;

/** A record written by MarkerEncoder; the encoder writes its fields in tag order. */
public final class Marker {
}
